// Stand-in for the message base class of AndroidX DataStore's bundled protobuf.
package androidx.datastore.preferences.protobuf;

/**
 * An empty abstract class here; protobuf's MessageLite is an interface.
 */
public abstract class MessageLite {
}
