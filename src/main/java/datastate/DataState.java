/*
 * A store state carrying a value alongside its version number.
 */
package datastate;

public final class DataState extends StoreState {
    public final Object value;

    public DataState(Object value, int version) {
        super(version);
        this.value = value;
    }
}
