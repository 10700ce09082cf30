/*
 * Holds the AppDelegate it acts on; the reference is final and set once.
 */
package app.ui;

public class ModeCallback {
    public final AppDelegate delegate;

    public ModeCallback(AppDelegate delegate) {
        this.delegate = delegate;
    }
}
