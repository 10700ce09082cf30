/*
 * Single-method hook reporting an int progress value.
 */
package widget;

public interface ChangeListener {
    void onProgress(int progress);
}
