/*
 * Immutable pair of an int index and a boolean flag.
 */
package style;

public final class Item {
    public final int index;
    public final boolean flag;

    public Item(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }
}
