/*
 * Sets the allowed capture policy, a builder method from API 29, on the given builder.
 */
package media;

import android.media.AudioAttributes;

public final class AudioApi29 {
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
