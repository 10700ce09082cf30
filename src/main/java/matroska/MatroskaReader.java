/*
 * An Extractor holding its int flags and a subtitle ParserFactory, both final and set in the
 * constructor.
 */
package matroska;

import extractor.Extractor;

import subtitle.ParserFactory;

public final class MatroskaReader implements Extractor {
    public final int flags;
    public final ParserFactory parserFactory;

    public MatroskaReader(int flags, ParserFactory parserFactory) {
        this.flags = flags;
        this.parserFactory = parserFactory;
    }
}
