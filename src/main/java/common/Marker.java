/*
 * name is only a label; Helpers.NULL_MARKER is one such instance.
 */
package common;

/** A named symbol, compared by identity. */
public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }
}
