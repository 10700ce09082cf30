/*
 * Holds an error; every instance has version Integer.MAX_VALUE, at least as high as any other
 * state's.
 */
package datastate;

/**
 * The store is closed; its version is the highest.
 */
public final class FinalState extends StoreState {
    public final Throwable error;

    public FinalState(Throwable error) {
        super(Integer.MAX_VALUE);
        this.error = error;
    }
}
