// Stand-in for the message schema of AndroidX DataStore's bundled protobuf.
package androidx.datastore.preferences.protobuf;

/**
 * Only writeTo here, taking a CompatAdapter where protobuf's generic Schema takes a Writer.
 */
public interface Schema {
    /** Writes the fields of message through writer. */
    void writeTo(Object message, app.ui.CompatAdapter writer);
}
