/*
 * One method takes the KeyEvent to pass on and returns a boolean.
 */
package dispatch;

import android.view.KeyEvent;

/**
 * Dispatches a key event further, handed in by the caller.
 */
public interface KeyDispatcher {
    boolean dispatch(KeyEvent event);
}
