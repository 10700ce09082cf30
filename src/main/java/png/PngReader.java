/*
 * An Extractor that stores only an int flags value, like JpegReader.
 */
package png;

import extractor.Extractor;

public final class PngReader implements Extractor {
    public final int flags;

    public PngReader(int flags) {
        this.flags = flags;
    }
}
