// Stand-in for AndroidX AppCompat's Toolbar: only the fields this project reads.
package androidx.appcompat.widget;

import widget.ExpandedViewPresenter;

/**
 * No View or Context here, unlike AppCompat's Toolbar; fields are public.
 */
public class Toolbar {
    public ActionMenuView menuView;
    public ExpandedViewPresenter expandedMenuPresenter;
}
