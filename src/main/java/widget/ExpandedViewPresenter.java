/*
 * Tracks which MenuEntry, if any, is currently expanded.
 */
package widget;

import menu.MenuEntry;

public class ExpandedViewPresenter {
    /** The expanded item, or null. */
    public MenuEntry currentItem;
}
