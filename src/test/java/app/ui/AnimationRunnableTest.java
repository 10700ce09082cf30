/*
 * Robolectric test of the AnimationRunnable hooks: it fades one ContextBar under three owners, the
 * AppDelegate itself with 1, a ModeRunnable with 0 and a ModeCallback with 2, and checks the bar,
 * the popup and that fadeAnimator ends up null each time.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewcompat.PropertyAnimator;

@RunWith(RobolectricTestRunner.class)
public class AnimationRunnableTest {
    private final AppDelegate delegate = new AppDelegate();

    /**
     * Puts the hooks on a fresh PropertyAnimator, starts an alpha animation and idles the main
     * looper a second so the animation both starts and ends.
     */
    private void fade(AnimationRunnable hooks) {
        delegate.fadeAnimator = new PropertyAnimator(delegate.contextView);
        delegate.fadeAnimator.setListener(hooks);
        delegate.contextView.animate().alpha(0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fadeRunsTheHooksOfEachOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        delegate.subDecor = parent;
        delegate.contextView = new ContextBar(activity);
        parent.addView(delegate.contextView);
        ContextBar bar = delegate.contextView;

        bar.setVisibility(View.GONE);
        fade(new AnimationRunnable(1, delegate));
        // Starting from GONE, the hooks must make the bar visible.
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The animation targets 0.5, so the test expects the hooks to leave full opacity.
        assertEquals(1f, bar.getAlpha(), 0f);
        assertNull(delegate.fadeAnimator);
        // The listener was removed: a later fade runs no hook.
        bar.setVisibility(View.GONE);
        bar.animate().alpha(0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());

        fade(new AnimationRunnable(0, new ModeRunnable(delegate)));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNull(delegate.fadeAnimator);

        // A child and a showing popup give the third owner something to clear.
        bar.addView(new View(activity));
        delegate.popup = new PopupWindow(new View(activity), 10, 10);
        delegate.popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        fade(new AnimationRunnable(2, new ModeCallback(delegate)));
        // With owner 2 the bar ends hidden, the popup dismissed and the bar emptied.
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(delegate.popup.isShowing());
        assertEquals(0, bar.getChildCount());
        assertNull(delegate.fadeAnimator);
    }
}
