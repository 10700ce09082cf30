/*
 * A FilterInputStream that passes every call on to the wrapped stream unchanged.
 */
package source;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceStream extends FilterInputStream {
    public SourceStream(InputStream in) {
        super(in);
    }
}
