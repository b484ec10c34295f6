/*
 * Checks the PacketBuffer reader: big-endian signed and unsigned reads, the top-bit check on
 * positive reads, fixed-size string reads, and the rules that keep position, limit and capacity in
 * range. Each test builds a buffer over given bytes with of() and then reads straight through it,
 * so each assertion depends on the position the previous read left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class PacketBufferTest {

    /**
     * Takes ints so tests can write 0x80 to 0xFF without casts; the byte cast keeps the low eight
     * bits, so 0xFF is stored as -1.
     */
    private static PacketBuffer of(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new PacketBuffer(data);
    }

    @Test
    public void unsignedReadsAreBigEndianAndNeverNegative() {
        PacketBuffer buffer = of(0xFF, 0xFE, 0xFD, 0xFC, 0xFB, 0xFA, 0xF9);
        // The byte stored as -1 must come back as 255, not -1; the short then takes the next two
        // bytes, 0xFE then 0xFD, high byte first.
        assertEquals(0xFF, buffer.readUnsignedByte());
        assertEquals(0xFEFD, buffer.readUnsignedShort());
        // The unsigned int comes back as a long, since 0xFCFBFAF9 exceeds Integer.MAX_VALUE; reads
        // of one, two and four bytes leave position at 7.
        assertEquals(0xFCFBFAF9L, buffer.readUnsignedInt());
        assertEquals(7, buffer.position);
    }

    @Test
    public void signedReadsAreBigEndian() {
        PacketBuffer buffer = of(0x80, 0, 0, 1, 1, 2, 3, 4, 5, 6, 7, 8);
        assertEquals(0x80000001, buffer.readInt());
        assertEquals(0x0102030405060708L, buffer.readLong());
        assertEquals(0, buffer.bytesLeft());
    }

    @Test
    public void positiveReadsRefuseTheTopBit() {
        PacketBuffer buffer = of(0x7F, 0xFF, 0xFF, 0xFF, 0x80, 0, 0, 0, 0x80, 0, 0, 0, 0, 0, 0, 1);
        assertEquals(Integer.MAX_VALUE, buffer.readPositiveInt());
        // The second four bytes are 0x80000000, read as -2147483648, so the check throws and the
        // message shows the signed value.
        IllegalStateException intError = assertThrows(IllegalStateException.class, buffer::readPositiveInt);
        assertEquals("Top bit not zero: -2147483648", intError.getMessage());
        IllegalStateException longError = assertThrows(IllegalStateException.class, buffer::readPositiveLong);
        // The last eight bytes are 0x8000000000000001, whose signed value is Long.MIN_VALUE + 1.
        assertEquals("Top bit not zero: -9223372036854775807", longError.getMessage());
    }

    @Test
    public void stringsDropOneTrailingZeroButAdvanceByTheFullSize() {
        PacketBuffer buffer = of('a', 'b', 'c', 0, 'd', 'e');
        // A size of zero yields the empty string and leaves position unmoved.
        assertEquals("", buffer.readString(0));
        assertEquals(0, buffer.position);
        // Four bytes are consumed but the zero terminator is dropped; "de" has no zero, so both of
        // its bytes are kept.
        assertEquals("abc", buffer.readString(4));
        assertEquals(4, buffer.position);
        assertEquals("de", buffer.readString(2));
    }

    @Test
    public void aZeroPastTheLimitStaysInTheString() {
        PacketBuffer buffer = of('a', 'b', 0);
        buffer.setLimit(2);
        // With limit 2, the zero at index 2 lies past the limit and stays in the result.
        assertEquals("ab\0", buffer.readString(3));
    }

    @Test
    public void positionAndLimitStayInRange() {
        PacketBuffer buffer = new PacketBuffer(4);
        // Position 2, equal to the limit, is allowed; 3 exceeds it, -1 is negative, and limit 5
        // exceeds the capacity of 4.
        buffer.setLimit(2);
        buffer.setPosition(2);
        assertThrows(IllegalArgumentException.class, () -> buffer.setPosition(3));
        assertThrows(IllegalArgumentException.class, () -> buffer.setPosition(-1));
        assertThrows(IllegalArgumentException.class, () -> buffer.setLimit(5));
        buffer.setPosition(1);
        // From 1, skipping 2 would pass the limit of 2; skipping 1 lands exactly on it, leaving
        // zero bytes.
        assertThrows(IllegalArgumentException.class, () -> buffer.skipBytes(2));
        buffer.skipBytes(1);
        assertEquals(0, buffer.bytesLeft());
    }

    @Test
    public void ensureCapacityReusesALargeEnoughArrayAndRewinds() {
        PacketBuffer buffer = of(1, 2, 3, 4);
        byte[] before = buffer.data;
        buffer.position = 3;
        // The existing four-byte array is big enough for 2, so it is kept; limit becomes the
        // requested size and position returns to 0 even though it was 3.
        buffer.ensureCapacity(2);
        assertSame(before, buffer.data);
        assertEquals(2, buffer.limit);
        assertEquals(0, buffer.position);
        // 6 exceeds the capacity of 4, so a new array is allocated.
        buffer.ensureCapacity(6);
        assertNotSame(before, buffer.data);
        assertEquals(6, buffer.capacity());
    }
}
