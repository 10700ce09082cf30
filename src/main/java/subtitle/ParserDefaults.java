/*
 * Builds one CueSubtitle from a parser's streaming parseMp4Cues output, using fresh default
 * OutputOptions.
 */
package subtitle;

import java.util.ArrayList;

public final class ParserDefaults {
    /**
     * Collects every TimedCues that the parser hands over.
     */
    public static CueSubtitle decode(SubtitleParser parser, byte[] data, int offset, int length) {
        ArrayList collected = new ArrayList();
        // The list's add is the sink, so the CueSubtitle keeps cues in the order the parser emits
        // them.
        parser.parseMp4Cues(data, offset, length, new OutputOptions(), collected::add);
        return new CueSubtitle(collected);
    }
}
