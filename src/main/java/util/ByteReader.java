/*
 * reset must come first, since data starts null; readInt and skipBytes then move position without
 * comparing it with limit.
 */
package util;

/**
 * Reads big-endian values from data, from position up to limit.
 */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readInt() {
        // Masking with 0xFF stops sign extension; for example bytes 00 00 01 02 give 258, and FF
        // FF FF FF give -1.
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public void skipBytes(int count) {
        position += count;
    }
}
