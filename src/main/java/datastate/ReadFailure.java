/*
 * A store state recording a read's error together with its version.
 */
package datastate;

public final class ReadFailure extends StoreState {
    public final Throwable error;

    public ReadFailure(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
