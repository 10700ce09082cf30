/*
 * An Extractor holding a SubtitleParser and a Format, both final and set in the constructor.
 */
package subtitle;

import extractor.Extractor;

import media.Format;

public final class SubtitleExtractor implements Extractor {
    public final SubtitleParser parser;
    public final Format format;

    public SubtitleExtractor(SubtitleParser parser, Format format) {
        this.parser = parser;
        this.format = format;
    }
}
