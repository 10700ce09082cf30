/*
 * Acts as the start and end listener of a fade on the delegate's context view, with kind choosing
 * how payload is read: 0 as a ModeRunnable, 1 as an AppDelegate, and any other value as a
 * ModeCallback. For kinds 0 and 1 the start action makes the view visible and the end action
 * restores full alpha. For other kinds the end action instead hides the view and tears the action
 * mode down. Every end path detaches the listener and clears fadeAnimator on the owning delegate,
 * so it no longer holds a finished fade.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import base.ListenerBase;

import viewcompat.ViewApi20;

public final class AnimationRunnable extends ListenerBase {
    /**
     * Fixed at construction; the same value picks the branch in both runEndAction and
     * runStartAction, so payload must match it in both.
     */
    public final int kind;
    public final Object payload;

    public AnimationRunnable(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void runEndAction() {
        switch (this.kind) {
            case 0:
                ModeRunnable runnable = (ModeRunnable) this.payload;
                runnable.delegate.contextView.setAlpha(1.0f);
                AppDelegate delegate = runnable.delegate;
                // Detaching before the reference is dropped keeps later events from that animator
                // from reaching this listener.
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                return;
            case 1:
                AppDelegate appDelegate = (AppDelegate) this.payload;
                appDelegate.contextView.setAlpha(1.0f);
                appDelegate.fadeAnimator.setListener(null);
                appDelegate.fadeAnimator = null;
                return;
            default:
                ModeCallback callback = (ModeCallback) this.payload;
                // Insets are requested again because hiding the bar changes the space it took.
                callback.delegate.contextView.setVisibility(View.GONE);
                AppDelegate owner = callback.delegate;
                PopupWindow popupWindow = owner.popup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (owner.contextView.getParent() instanceof View) {
                    ViewApi20.requestApplyInsets((View) owner.contextView.getParent());
                }
                owner.contextView.killMode();
                owner.fadeAnimator.setListener(null);
                owner.fadeAnimator = null;
                ViewApi20.requestApplyInsets(owner.subDecor);
                return;
        }
    }

    @Override
    public final void runStartAction() {
        switch (this.kind) {
            case 0:
                ((ModeRunnable) this.payload).delegate.contextView.setVisibility(View.VISIBLE);
                return;
            case 1:
                AppDelegate delegate = (AppDelegate) this.payload;
                delegate.contextView.setVisibility(View.VISIBLE);
                if (delegate.contextView.getParent() instanceof View) {
                    ViewApi20.requestApplyInsets((View) delegate.contextView.getParent());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
