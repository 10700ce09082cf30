/*
 * A LinearLayout used as the action-mode bar; killMode removes every child but leaves the bar's
 * visibility and layout as they are.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class ContextBar extends LinearLayout {
    public ContextBar(Context context) {
        super(context);
    }

    /**
     * Clears the content of the mode that ended.
     */
    public void killMode() {
        removeAllViews();
    }
}
