/*
 * Extractor type shared by the readers; SubtitleWrapper is the one that overrides underlying.
 */
package extractor;

public interface Extractor {
    /**
     * The extractor that does the work: this one, unless it wraps another.
     */
    default Extractor underlying() {
        return this;
    }
}
