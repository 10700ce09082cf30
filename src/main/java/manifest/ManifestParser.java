/*
 * Turns an XmlPullParser's event stream into a Manifest tagged with the baseUri given at
 * construction; parse leaves the parser at END_DOCUMENT. Nesting, text and end tags are not kept.
 */
package manifest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ManifestParser {
    public final String baseUri;

    public ManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * Reads the whole document: every start tag, in order, with its attributes.
     */
    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        ArrayList elements = new ArrayList();
        // Advances before reading, so tags the caller already consumed are lost; hand it a parser
        // that has not yet passed any start tag.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // LinkedHashMap keeps attribute order; for example <a x="1" y="2"> gives {x=1,
                // y=2}.
                LinkedHashMap attributes = new LinkedHashMap();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                elements.add(new Manifest.Element(parser.getName(), attributes));
            }
        }
        return new Manifest(baseUri, elements);
    }
}
