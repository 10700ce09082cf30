/*
 * Holds the overflow and action-button popups; hideOverflowMenu dismisses only the overflow one.
 */
package widget;

import menu.PopupHelper;

public class MenuPresenter {
    public PopupHelper overflowPopup;
    public PopupHelper actionButtonPopup;

    /**
     * Dismisses a showing overflow popup; false when none is showing.
     */
    public boolean hideOverflowMenu() {
        // isShowing also covers a missing window, so a helper without one returns false here.
        if (overflowPopup == null || !overflowPopup.isShowing()) {
            return false;
        }
        overflowPopup.window.dismiss();
        return true;
    }
}
