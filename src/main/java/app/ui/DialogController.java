/*
 * Holds a dialog's buttons and their click messages next to a Handler on the main looper, so
 * whichever thread sends a message, the listener or the dismiss runs on the main thread.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * A dialog's buttons and their messages. The handler runs a button's listener (what is the
 * button, obj the DialogInterface.OnClickListener) and dismisses (what 1, obj the dialog).
 */
public final class DialogController {
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final Handler handler;
    public final DialogInterface dialog;

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Button ids are DialogInterface's negative BUTTON_ constants, so they can't clash
                // with 1; any other what falls through and is ignored.
                switch (message.what) {
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_POSITIVE:
                        ((DialogInterface.OnClickListener) message.obj).onClick(DialogController.this.dialog, message.what);
                        return;
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        return;
                }
            }
        };
    }
}
