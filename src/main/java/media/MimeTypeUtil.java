/*
 * isText is false for null and true for any text/ type or application/x-mp4-vtt.
 */
package media;

public final class MimeTypeUtil {
    public static boolean isText(String mimeType) {
        return mimeType != null && (mimeType.startsWith("text/") || mimeType.equals("application/x-mp4-vtt"));
    }
}
