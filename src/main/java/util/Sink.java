/*
 * Single-method receiver; parseMp4Cues hands it each TimedCues.
 */
package util;

public interface Sink {
    void accept(Object value);
}
