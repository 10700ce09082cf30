/*
 * Picks a SubtitleParser by the format's sample MIME type; any type but application/x-mp4-vtt,
 * null included, throws IllegalArgumentException.
 */
package subtitle;

import app.ui.CompatAdapter;

import media.Format;

import util.ByteReader;

/**
 * The subtitle parser factory: a parser for each subtitle format it knows.
 */
public final class DefaultParserFactory implements ParserFactory {
    public final int kind;

    public DefaultParserFactory(int kind) {
        this.kind = kind;
    }

    public SubtitleParser create(Format format) {
        // Calling equals on the literal sends a null MIME type to the exception instead of a
        // NullPointerException.
        if ("application/x-mp4-vtt".equals(format.sampleMimeType)) {
            return new CompatAdapter(23, new ByteReader());
        }
        throw new IllegalArgumentException("Unsupported subtitle format: " + format.sampleMimeType);
    }
}
