/*
 * Plain holder of the action-mode state with public mutable fields; ModeCallback and ModeRunnable
 * keep a reference to one instance, so all of them see the same state.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import viewcompat.PropertyAnimator;

/**
 * The window's action-mode state: the bar, its running fade and the popup that may hold it.
 */
public class AppDelegate {
    public ContextBar contextView;
    public PropertyAnimator fadeAnimator;
    public PopupWindow popup;
    public ViewGroup subDecor;
}
