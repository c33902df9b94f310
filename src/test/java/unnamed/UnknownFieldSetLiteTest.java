/*
 * Checks that UnknownFieldSetLite writes each wire type in protobuf wire format and computes its
 * size exactly. It also checks that the shared EMPTY set refuses adds, that sets compare by
 * contents, and that an unknown wire type fails.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.protobuf.ByteString;
import java.io.IOException;
import org.junit.Test;

public class UnknownFieldSetLiteTest {
    static UnknownFieldSetLite newSet(int capacity) {
        // A new set starts with zero entries in arrays of the given capacity, and add may be
        // called on it.
        return new UnknownFieldSetLite(0, new int[capacity], new Object[capacity], true);
    }

    static byte[] write(UnknownFieldSetLite set) throws IOException {
        // The buffer is exactly computeSize bytes long, so any difference between the computed
        // size and the bytes written shows up in the comparison.
        byte[] out = new byte[set.computeSize()];
        set.writeTo(new ValueWrapper(new CodedOutput(out)));
        return out;
    }

    @Test
    public void writesEveryWireTypeInWireFormatAndSizesIt() throws IOException {
        UnknownFieldSetLite set = newSet(0);
        set.add(1 << 3, 150L);
        set.add(2 << 3 | 1, 1L);
        set.add(3 << 3 | 2, new ByteData(ByteString.copyFromUtf8("hi")));
        UnknownFieldSetLite group = newSet(0);
        group.add(1 << 3, 1L);
        set.add(4 << 3 | 3, group);
        set.add(5 << 3 | 5, 7);
        // Traced: tag 1<<3 is 0x08 and 150 is the varint 0x96 0x01. The group opens with 0x23
        // (4<<3|3), holds 0x08 0x01 and closes with 0x24 (4<<3|4). The fixed 64-bit 1 and fixed
        // 32-bit 7 are little-endian.
        byte[] expected = {0x08, (byte) 0x96, 0x01, 0x11, 1, 0, 0, 0, 0, 0, 0, 0, 0x1A, 2, 'h', 'i',
            0x23, 0x08, 0x01, 0x24, 0x2D, 7, 0, 0, 0};
        assertArrayEquals(expected, write(set));
    }

    @Test
    public void sharedEmptySetRefusesAdd() {
        assertThrows(UnsupportedOperationException.class, () -> UnknownFieldSetLite.EMPTY.add(8, 1L));
    }

    @Test
    public void equalSetsHashAlikeWhateverTheirCapacity() {
        // Capacity 0 and capacity 32 differ only in unused slots, which must not count in equals
        // or hashCode.
        UnknownFieldSetLite a = newSet(0), b = newSet(32);
        for (long i = 1; i <= 10; i++) {
            a.add((int) i << 3, i);
            b.add((int) i << 3, i);
        }
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.add(8, 1L);
        assertNotEquals(a, b);
    }

    @Test
    public void invalidWireTypeFailsSizeAndWrite() {
        UnknownFieldSetLite set = newSet(0);
        // Wire type 6 is not valid, so computeSize throws IllegalStateException and writeTo throws
        // IOException.
        set.add(1 << 3 | 6, 1L);
        assertThrows(IllegalStateException.class, set::computeSize);
        assertThrows(IOException.class, () -> set.writeTo(new ValueWrapper(new CodedOutput(new byte[16]))));
    }
}
