/*
 * Sets the spatialization behaviour, a builder method from API 32, on the given builder.
 */
package media;

import android.media.AudioAttributes;

public final class AudioApi32 {
    public static void setSpatialBehavior(AudioAttributes.Builder builder, int spatialBehavior) {
        builder.setSpatializationBehavior(spatialBehavior);
    }
}
