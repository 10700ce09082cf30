/*
 * Creates a BundledExtractor from an index, a Format and further arguments.
 */
package extract;

import extractor.Adjuster;

import java.util.ArrayList;

import media.Format;

public interface ExtractorFactory {
    BundledExtractor createExtractor(int index, Format format, boolean extraFlag, ArrayList list, Adjuster adjuster);
}
