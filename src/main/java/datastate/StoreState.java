/*
 * Base of every store state: an int version fixed at construction.
 */
package datastate;

public abstract class StoreState {
    public final int version;

    public StoreState(int version) {
        this.version = version;
    }
}
