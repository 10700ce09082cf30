// Stand-in for the message schema of AndroidX DataStore's bundled protobuf.
package androidx.datastore.preferences.protobuf;

public interface d1_2 {
    /** Writes the fields of message through writer. */
    void i(Object message, app.ui.CompatAdapter writer);
}
