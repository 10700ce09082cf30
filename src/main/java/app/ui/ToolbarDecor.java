/*
 * Wraps a single Toolbar, set once in the constructor and never replaced.
 */
package app.ui;

import androidx.appcompat.widget.Toolbar;

public class ToolbarDecor {
    public final Toolbar toolbar;

    public ToolbarDecor(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
