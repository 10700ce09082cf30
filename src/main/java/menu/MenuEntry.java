/*
 * A menu entry holding an action view that collapseActionView hides.
 */
package menu;

import android.view.View;

public class MenuEntry {
    public final View actionView;

    public MenuEntry(View actionView) {
        this.actionView = actionView;
    }

    /**
     * Hides a shown action view; false when it is not shown.
     */
    public boolean collapseActionView() {
        // INVISIBLE counts as not shown too, so such a view is left as it is.
        if (actionView.getVisibility() != View.VISIBLE) {
            return false;
        }
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        actionView.setVisibility(View.GONE);
        return true;
    }
}
