/*
 * Holds a final reference to the shared AppDelegate, set in the constructor.
 */
package app.ui;

public class ModeRunnable {
    public final AppDelegate delegate;

    public ModeRunnable(AppDelegate delegate) {
        this.delegate = delegate;
    }
}
