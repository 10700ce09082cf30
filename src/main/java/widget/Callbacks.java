/*
 * Hooks for a position change and for clearing all entries.
 */
package widget;

public interface Callbacks {
    void onPositionChanged(int position);

    void clearEntries();
}
