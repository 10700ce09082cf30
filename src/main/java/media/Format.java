/*
 * Media format reduced to a sample MIME type, which DefaultParserFactory switches on.
 */
package media;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
