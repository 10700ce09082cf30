/*
 * Immutable record of a content URI, description, link URI and an int kind, set once; unlike
 * ContentInfoApi25 it builds no platform InputContentInfo.
 */
package app.ui;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The content info below API 25.
 */
public final class ContentHolder {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public ContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
