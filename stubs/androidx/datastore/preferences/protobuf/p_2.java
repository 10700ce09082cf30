// Stand-in for the protobuf field writer of AndroidX DataStore's bundled protobuf; the encoding is handed on to com.google.protobuf:protobuf-javalite.
package androidx.datastore.preferences.protobuf;

import app.ui.CompatAdapter;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class p_2 {
    public final CodedOutputStream out;
    /** The writer linked to this output. */
    public CompatAdapter L;

    public p_2(OutputStream stream) {
        this.out = CodedOutputStream.newInstance(stream);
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

    public void a2(int field, int value) {
        write(() -> out.writeUInt32(field, value));
    }

    public void T1(int field, int value) {
        write(() -> out.writeInt32(field, value));
    }

    public void c2(long value, int field) {
        write(() -> out.writeUInt64(field, value));
    }

    public void P1(int field, int value) {
        write(() -> out.writeFixed32(field, value));
    }

    public void R1(long value, int field) {
        write(() -> out.writeFixed64(field, value));
    }

    public void L1(int field, boolean value) {
        write(() -> out.writeBool(field, value));
    }

    public void N1(int field, i_2 value) {
        write(() -> out.writeByteArray(field, value.bytes));
    }

    public void Z1(int field, int wireType) {
        write(() -> out.writeTag(field, wireType));
    }

    /**
     * Writes message as a length-delimited field: the schema writes it into a nested output first.
     */
    public void V1(int field, b_2 message, d1_2 schema) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        p_2 nested = new p_2(bytes);
        schema.i(message, new CompatAdapter(nested));
        nested.flush();
        write(() -> out.writeByteArray(field, bytes.toByteArray()));
    }
}
