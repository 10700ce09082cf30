/*
 * An Extractor that stores only an int flags value.
 */
package jpeg;

import extractor.Extractor;

public final class JpegReader implements Extractor {
    public final int flags;

    public JpegReader(int flags) {
        this.flags = flags;
    }
}
