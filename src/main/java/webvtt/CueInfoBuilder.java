/*
 * CueParser.parseSettings fills these mutable fields; toBuilder copies them into a new CueBuilder.
 */
package webvtt;

import cue.CueBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CueInfoBuilder {
    public CharSequence text;
    /** Setting name to value, as written. */
    public Map settings = new LinkedHashMap();

    public CueBuilder toBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        // Copies the map so settings added here later don't reach the builder; the text object is
        // shared.
        builder.settings = new LinkedHashMap(settings);
        return builder;
    }
}
