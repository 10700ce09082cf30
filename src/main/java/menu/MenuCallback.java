/*
 * Two menu hooks: one on close, one on open returning a boolean.
 */
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allClosing);

    boolean onOpenMenu(MenuModel menu);
}
