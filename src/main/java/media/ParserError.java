/*
 * An IOException for parse failures; malformed builds one with the given message and cause.
 */
package media;

import java.io.IOException;

public class ParserError extends IOException {
    public ParserError(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserError malformed(String message, Throwable cause) {
        return new ParserError(message, cause);
    }
}
