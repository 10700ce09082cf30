/*
 * Singleton start state with version -1; the private constructor allows only INSTANCE.
 */
package datastate;

public final class Uninitialized extends StoreState {
    public static final Uninitialized INSTANCE = new Uninitialized();

    private Uninitialized() {
        super(-1);
    }
}
