// Stand-in for AndroidX AppCompat's ActionMenuView: only the field this project reads.
package androidx.appcompat.widget;

import widget.MenuPresenter;

/**
 * Not a View here, unlike AppCompat's; presenter is a plain public field.
 */
public class ActionMenuView {
    public MenuPresenter presenter;
}
