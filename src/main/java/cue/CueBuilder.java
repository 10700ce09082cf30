/*
 * Mutable fields; build hands them by reference to a new Cue.
 */
package cue;

import java.util.Map;

public final class CueBuilder {
    public CharSequence text;
    public Map settings;

    public Cue build() {
        return new Cue(text, settings);
    }
}
