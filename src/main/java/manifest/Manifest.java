/*
 * Result of ManifestParser: the base URI plus a flat list of Element, so parent and child tags sit
 * side by side and no text is kept.
 */
package manifest;

import java.util.List;
import java.util.Map;

public final class Manifest {
    public final String baseUri;
    /** The document's start tags, in order. */
    public final List elements;

    public Manifest(String baseUri, List elements) {
        this.baseUri = baseUri;
        this.elements = elements;
    }

    public static final class Element {
        public final String name;
        /** Attribute name to value. */
        public final Map attributes;

        public Element(String name, Map attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }
}
