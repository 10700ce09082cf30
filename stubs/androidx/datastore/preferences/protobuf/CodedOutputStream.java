// Stand-in for the protobuf field writer of AndroidX DataStore's bundled protobuf; the encoding is handed on to com.google.protobuf:protobuf-javalite.
package androidx.datastore.preferences.protobuf;

import app.ui.CompatAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Unlike protobuf's abstract CodedOutputStream, constructed directly and forwarding to
 * protobuf-javalite. I/O errors surface as UncheckedIOException, not IOException. writeUInt64 and
 * writeFixed64 take the value before the field, and writeMessage buffers the nested message before
 * writing it.
 */
public final class CodedOutputStream {
    public final com.google.protobuf.CodedOutputStream out;
    /** The writer linked to this output. */
    public CompatAdapter wrapper;

    public CodedOutputStream(OutputStream stream) {
        this.out = com.google.protobuf.CodedOutputStream.newInstance(stream);
    }

    interface Write {
        void run() throws IOException;
    }

    static void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void flush() {
        write(out::flush);
    }

    public void writeUInt32(int field, int value) {
        write(() -> out.writeUInt32(field, value));
    }

    public void writeInt32(int field, int value) {
        write(() -> out.writeInt32(field, value));
    }

    public void writeUInt64(long value, int field) {
        write(() -> out.writeUInt64(field, value));
    }

    public void writeFixed32(int field, int value) {
        write(() -> out.writeFixed32(field, value));
    }

    public void writeFixed64(long value, int field) {
        write(() -> out.writeFixed64(field, value));
    }

    public void writeBool(int field, boolean value) {
        write(() -> out.writeBool(field, value));
    }

    public void writeBytes(int field, ByteString value) {
        write(() -> out.writeByteArray(field, value.bytes));
    }

    public void writeTag(int field, int wireType) {
        write(() -> out.writeTag(field, wireType));
    }

    /**
     * Writes message as a length-delimited field: the schema writes it into a nested output first.
     */
    public void writeMessage(int field, MessageLite message, Schema schema) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream nested = new CodedOutputStream(bytes);
        schema.writeTo(message, new CompatAdapter(nested));
        nested.flush();
        write(() -> out.writeByteArray(field, bytes.toByteArray()));
    }
}
