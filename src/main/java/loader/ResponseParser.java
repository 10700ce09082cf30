/*
 * Turns a URI's SourceStream into a parsed object, possibly throwing IOException.
 */
package loader;

import android.net.Uri;

import java.io.IOException;

import source.SourceStream;

public interface ResponseParser {
    Object parse(Uri uri, SourceStream stream) throws IOException;
}
