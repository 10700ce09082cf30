// Stand-in for the bytes value of AndroidX DataStore's bundled protobuf.
package androidx.datastore.preferences.protobuf;

public final class i_2 {
    public final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
