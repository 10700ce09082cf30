/*
 * Asks the view to apply window insets again, a call available from API 20.
 */
package viewcompat;

import android.view.View;

public final class ViewApi20 {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
