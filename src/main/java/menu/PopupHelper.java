/*
 * Wraps a PopupWindow that may be null; isShowing is false when none is set.
 */
package menu;

import android.widget.PopupWindow;

public class PopupHelper {
    public PopupWindow window;

    public PopupHelper(PopupWindow window) {
        this.window = window;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
