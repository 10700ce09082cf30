/*
 * Handles view clicks by kind: kind 0 treats target as a DialogController and answers its buttons,
 * while any other kind treats target as a Toolbar and collapses its expanded action view.
 */
package app.ui;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import menu.MenuEntry;

import widget.ExpandedViewPresenter;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        MenuEntry item;
        switch (this.kind) {
            case 0:
                DialogController controller = (DialogController) this.target;
                Message message = null;
                Message source;
                if (view == controller.positiveButton && (source = controller.positiveMessage) != null) {
                    // Message.obtain(source) sends a copy, so the stored button message stays
                    // intact for the next click instead of being consumed by delivery.
                    message = Message.obtain(source);
                } else if (view == controller.negativeButton && (source = controller.negativeMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == controller.neutralButton && (source = controller.neutralMessage) != null) {
                    message = Message.obtain(source);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs after any button message, whether or not the clicked view matched a button,
                // so every click ends by posting message 1 with the dialog to the controller's
                // handler.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                ExpandedViewPresenter presenter = toolbar.expandedMenuPresenter;
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.currentItem;
                }
                // With no presenter or no current item nothing is expanded, and the click has no
                // effect.
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
        }
    }
}
