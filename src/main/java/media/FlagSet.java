/*
 * Wraps a SparseBooleanArray of flags, stored by reference rather than copied.
 */
package media;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
