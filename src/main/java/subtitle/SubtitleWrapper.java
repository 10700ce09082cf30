/*
 * Pairs an inner Extractor with a ParserFactory and exposes the inner one through underlying.
 */
package subtitle;

import extractor.Extractor;

/**
 * Wraps an extractor so that its subtitles are parsed during extraction.
 */
public final class SubtitleWrapper implements Extractor {
    public final Extractor delegate;
    public final ParserFactory parserFactory;

    public SubtitleWrapper(Extractor delegate, ParserFactory parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    @Override
    public Extractor underlying() {
        return delegate;
    }
}
