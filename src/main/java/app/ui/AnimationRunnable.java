package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import base.ListenerBase;

import java.util.WeakHashMap;

import viewcompat.ViewApi20;
import viewcompat.ViewCompatState;

/**
 * Animation end/start hooks. kind selects the payload type: 0 is ModeRunnable, 1 is AppDelegate,
 * and any other value is ModeCallback.
 */
public final class AnimationRunnable extends ListenerBase {
    public final int kind;
    public final Object payload;

    public AnimationRunnable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void runEndAction() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ModeRunnable runnable = (ModeRunnable) obj;
                runnable.delegate.contextView.setAlpha(1.0f);
                AppDelegate delegate = runnable.delegate;
                // The listener is cleared before the animator is dropped, so this end action does
                // not run again for it.
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                return;
            case 1:
                AppDelegate appDelegate = (AppDelegate) obj;
                appDelegate.contextView.setAlpha(1.0f);
                appDelegate.fadeAnimator.setListener(null);
                appDelegate.fadeAnimator = null;
                return;
            default:
                ModeCallback callback = (ModeCallback) obj;
                // 8 is View.GONE. Insets are requested again because hiding the bar changes the
                // space it took.
                callback.delegate.contextView.setVisibility(8);
                AppDelegate owner = callback.delegate;
                PopupWindow popupWindow = owner.popup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (owner.contextView.getParent() instanceof View) {
                    View view = (View) owner.contextView.getParent();
                    WeakHashMap registry = ViewCompatState.registry;
                    ViewApi20.requestApplyInsets(view);
                }
                owner.contextView.e();
                owner.fadeAnimator.setListener(null);
                owner.fadeAnimator = null;
                ViewGroup viewGroup = owner.subDecor;
                WeakHashMap registry = ViewCompatState.registry;
                ViewApi20.requestApplyInsets(viewGroup);
                return;
        }
    }

    @Override
    public final void runStartAction() {
        switch (this.kind) {
            case 0:
                ((ModeRunnable) this.payload).delegate.contextView.setVisibility(0);
                return;
            case 1:
                AppDelegate delegate = (AppDelegate) this.payload;
                delegate.contextView.setVisibility(0);
                if (delegate.contextView.getParent() instanceof View) {
                    View view = (View) delegate.contextView.getParent();
                    WeakHashMap registry = ViewCompatState.registry;
                    ViewApi20.requestApplyInsets(view);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
