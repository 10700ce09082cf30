/*
 * Five immutable int audio attributes; capture policy and spatial behaviour are the kinds of value
 * the AudioApi29 and AudioApi32 setters take.
 */
package media;

public final class AudioAttrs {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int capturePolicy;
    public final int spatialBehavior;

    public AudioAttrs(int contentType, int flags, int usage, int capturePolicy, int spatialBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.capturePolicy = capturePolicy;
        this.spatialBehavior = spatialBehavior;
    }
}
