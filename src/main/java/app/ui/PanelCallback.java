/*
 * onPanelClosed reports a closed panel menu; onMenuOpened answers with a boolean when one opens.
 */
package app.ui;

import menu.MenuModel;

/**
 * The window's callback, handed in by the window's owner.
 */
public interface PanelCallback {
    void onPanelClosed(int featureId, MenuModel menu);

    boolean onMenuOpened(int featureId, MenuModel menu);
}
