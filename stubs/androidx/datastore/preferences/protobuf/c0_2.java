// Stand-in for the charset constants of AndroidX DataStore's bundled protobuf.
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class c0_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
