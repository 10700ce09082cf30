/*
 * Adapts a ListenerBase to the platform animator listener of one view, so its hooks follow that
 * view's animations.
 */
package viewcompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import base.ListenerBase;

public final class PropertyAnimator {
    public final View view;

    public PropertyAnimator(View view) {
        this.view = view;
    }

    /**
     * The listener's hooks run when an animation of the view starts and ends; null removes it.
     */
    public void setListener(ListenerBase listener) {
        if (listener == null) {
            view.animate().setListener(null);
            return;
        }
        // view.animate() returns the view's one animator each time, so this listener stays for
        // every later animation until replaced or cleared with null.
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.runStartAction();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.runEndAction();
            }
        });
    }
}
