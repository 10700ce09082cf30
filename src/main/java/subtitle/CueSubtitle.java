/*
 * Holds the parsed TimedCues list as given; ParserDefaults.decode builds one.
 */
package subtitle;

import java.util.List;

public final class CueSubtitle {
    /** The TimedCues, in the order they were parsed. */
    public final List cues;

    public CueSubtitle(List cues) {
        this.cues = cues;
    }
}
