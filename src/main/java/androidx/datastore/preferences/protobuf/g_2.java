package androidx.datastore.preferences.protobuf;

import app.ui.CompatAdapter;

import media.Format;

import subtitle.ParserFactory;
import subtitle.SubtitleParser;

import util.ByteReader;

/**
 * The subtitle parser factory: a parser for each subtitle format it knows.
 */
public final class g_2 implements ParserFactory {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    public SubtitleParser d(Format format) {
        if ("application/x-mp4-vtt".equals(format.sampleMimeType)) {
            return new CompatAdapter(23, new ByteReader());
        }
        throw new IllegalArgumentException("Unsupported subtitle format: " + format.sampleMimeType);
    }
}
