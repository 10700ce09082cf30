/*
 * Pairs a ToolbarDecor with a PanelCallback; both are final and set in the constructor.
 */
package app.ui;

public class ToolbarPanel {
    public final ToolbarDecor decor;
    public final PanelCallback windowCallback;

    public ToolbarPanel(ToolbarDecor decor, PanelCallback windowCallback) {
        this.decor = decor;
        this.windowCallback = windowCallback;
    }
}
