/*
 * Immutable result of ExtractorFactory.createExtractor: the extractor, an int index and the
 * Format, stored as given.
 */
package extract;

import extractor.Extractor;

import media.Format;

public final class BundledExtractor {
    public final Extractor extractor;
    public final int index;
    public final Format format;

    public BundledExtractor(Extractor extractor, int index, Format format) {
        this.extractor = extractor;
        this.index = index;
        this.format = format;
    }
}
