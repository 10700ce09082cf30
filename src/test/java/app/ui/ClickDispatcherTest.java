/*
 * Tests ClickDispatcher in two modes picked by its first constructor argument. Mode 0 handles the
 * buttons of a DialogController: a click sends the button's stored Message to its listener, then
 * dismisses the dialog. Mode 1 collapses a toolbar's expanded action view. Each click is followed
 * by draining the main looper, and the dialog test records listener and dismiss calls in one list,
 * so their order is checked too.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import menu.MenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.ExpandedViewPresenter;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click queued on the main looper, so its effects show up before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogButtonRunsItsListenerThenDismisses() {
        List<String> calls = new ArrayList<>();
        DialogInterface dialog = new DialogInterface() {
            @Override
            public void cancel() {
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        };
        // Records whether the listener got the very dialog and which button; BUTTON_POSITIVE is -1
        // and BUTTON_NEGATIVE is -2, giving entries "true -1" and "true -2".
        DialogInterface.OnClickListener listener = (d, which) -> calls.add((d == dialog) + " " + which);
        DialogController controller = new DialogController(dialog);
        controller.positiveButton = new Button(context);
        controller.negativeButton = new Button(context);
        // The neutral button gets no message, so clicking it only dismisses, which is the lone
        // trailing "dismiss" in the expected list.
        controller.neutralButton = new Button(context);
        controller.positiveMessage = controller.handler.obtainMessage(DialogInterface.BUTTON_POSITIVE, listener);
        controller.negativeMessage = controller.handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, listener);
        for (Button button : new Button[]{controller.positiveButton, controller.negativeButton, controller.neutralButton}) {
            button.setOnClickListener(new ClickDispatcher(0, controller));
        }

        click(controller.positiveButton);
        // A second positive click runs the listener again, so the stored message serves repeated
        // clicks.
        click(controller.positiveButton);
        click(controller.negativeButton);
        click(controller.neutralButton);
        assertEquals(List.of("true -1", "dismiss", "true -1", "dismiss", "true -2", "dismiss", "dismiss"), calls);
    }

    @Test
    public void collapseClickHidesTheExpandedActionView() {
        View actionView = new View(context);
        Toolbar toolbar = new Toolbar();
        Button collapse = new Button(context);
        collapse.setOnClickListener(new ClickDispatcher(1, toolbar));
        // With no expandedMenuPresenter the click must not throw. With a presenter but no current
        // item, the next click also leaves the view visible.
        click(collapse);
        toolbar.expandedMenuPresenter = new ExpandedViewPresenter();
        click(collapse);
        assertEquals(View.VISIBLE, actionView.getVisibility());

        // The click hides actionView only once the presenter's current item holds it.
        toolbar.expandedMenuPresenter.currentItem = new MenuEntry(actionView);
        click(collapse);
        assertEquals(View.GONE, actionView.getVisibility());
    }
}
