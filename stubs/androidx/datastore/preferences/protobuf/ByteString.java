// Stand-in for the bytes value of AndroidX DataStore's bundled protobuf.
package androidx.datastore.preferences.protobuf;

/**
 * Unlike protobuf's immutable ByteString, wraps and exposes the given array uncopied.
 */
public final class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
