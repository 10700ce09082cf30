/*
 * An empty options object handed to SubtitleParser.parseMp4Cues.
 */
package subtitle;

public final class OutputOptions {
}
