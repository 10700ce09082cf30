/*
 * Immutable cue text and settings map, both stored by reference as given.
 */
package cue;

import java.util.Map;

public final class Cue {
    public final CharSequence text;
    /** Setting name to value, as written. */
    public final Map settings;

    public Cue(CharSequence text, Map settings) {
        this.text = text;
        this.settings = settings;
    }
}
