/*
 * Byte buffer read sequentially from a position up to a limit, decoding big-endian unsigned and
 * signed integers and strings. The backing array can be supplied, allocated or swapped through
 * wrap, which resets the position to 0. Reads check only the array's bounds, not the limit, so
 * callers check bytesLeft first; reading past the array throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class PacketBuffer {
    public byte[] data;
    public int limit;
    public int position;

    /**
     * Leaves data null, so capacity is 0 and setLimit would throw NullPointerException until an
     * array is wrapped.
     */
    public PacketBuffer() {
    }

    /**
     * Wraps the given array as is; the whole array is readable.
     */
    public PacketBuffer(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public PacketBuffer(int length) {
        data = new byte[length];
        limit = length;
    }

    public final int capacity() {
        return data == null ? 0 : data.length;
    }

    /**
     * Reallocates only when the array is too small, discarding old contents: capacity 8 with
     * length 16 gives a fresh 16-byte array, while length 4 keeps the array with limit 4. Either
     * way position returns to 0.
     */
    public final void ensureCapacity(int length) {
        wrap(capacity() < length ? new byte[length] : data, length);
    }

    public final void setLimit(int limit) {
        // The limit may equal the array length but never exceed it.
        Preconditions.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    public final void wrap(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public final int bytesLeft() {
        return limit - position;
    }

    public final void setPosition(int position) {
        // Position may sit at the limit, leaving nothing to read, but not beyond it; skipBytes
        // goes through this same check.
        Preconditions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    public final void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public final int readUnsignedByte() {
        return data[position++] &  0xFF;
    }

    /**
     * Big-endian: bytes 01 02 give 258.
     */
    public final int readUnsignedShort() {
        return ((data[position++] &  0xFF) << 8)
                | (data[position++] &  0xFF);
    }

    /**
     * Returns long so all 32 bits stay unsigned: bytes FF FF FF FF give 4294967295, where readInt
     * gives -1.
     */
    public final long readUnsignedInt() {
        return (data[position++] &  0xFFL) << 24
                | (data[position++] &  0xFFL) << 16
                | (data[position++] &  0xFFL) << 8
                | data[position++] &  0xFFL;
    }

    public final int readInt() {
        return (data[position++] &  0xFF) << 24
                | (data[position++] &  0xFF) << 16
                | (data[position++] &  0xFF) << 8
                | data[position++] &  0xFF;
    }

    public final long readLong() {
        return (data[position++] &  0xFFL) << 56
                | (data[position++] &  0xFFL) << 48
                | (data[position++] &  0xFFL) << 40
                | (data[position++] &  0xFFL) << 32
                | (data[position++] &  0xFFL) << 24
                | (data[position++] &  0xFFL) << 16
                | (data[position++] &  0xFFL) << 8
               | data[position++] &  0xFFL;
    }

    public final int readPositiveInt() {
        // Rejects values with the top bit set, e.g. bytes 80 00 00 00 read as -2147483648 and
        // throw; the four bytes are consumed anyway.
        int result = readInt();
        if (result < 0)
            throw new IllegalStateException("Top bit not zero: " + result);
        return result;
    }

    public final long readPositiveLong() {
        long result = readLong();
        if (result < 0)
            throw new IllegalStateException("Top bit not zero: " + result);
        return result;
    }

    public final String readString(int length) {
        if (length == 0)
            return "";

        // A trailing zero byte inside the limit is not part of the string
        int lastIndex = position + length - 1;
        // E.g. with length 4 over 'a','b','c',0 the result is "abc". Position still advances
        // by the full 4.
        int stringLength = lastIndex < limit && data[lastIndex] == 0 ? length - 1 : length;

        // Decodes with the platform's default charset.
        String str = new String(data, position, stringLength);
        position += length;
        return str;
    }
}
