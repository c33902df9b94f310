/*
 * Checks EmptyMessage's generated-message plumbing: dynamicMethod codes return a flag, message
 * info tied to the default instance, new instances, a builder, the default instance and one shared
 * parser. Parsing keeps every field as an unknown field, so writing them back reproduces the input
 * bytes. Input cut short fails with InvalidMessageException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;

public class EmptyMessageTest {
    /**
     * Bytes that parse successfully; the truncation test cuts them to several shorter lengths.
     */
    static final byte[] VALID = {0x08, (byte) 0x96, 0x01, 0x1A, 2, 'h', 'i', 0x23, 0x08, 0x01, 0x24, 0x2D, 7, 0, 0, 0};

    @Test
    public void dynamicMethodGivesInstancesBuilderParserAndInfo() {
        EmptyMessage empty = EmptyMessage.getDefaultInstance();
        assertEquals((byte) 1, empty.dynamicMethod(1));
        assertSame(empty, ((RawMessageInfo) empty.dynamicMethod(3)).defaultInstance);
        assertNotSame(empty, (EmptyMessage) empty.dynamicMethod(4));
        assertNotSame(empty, (EmptyMessage) ((MessageBuilder) empty.dynamicMethod(5)).buildPartial());
        assertSame(empty, empty.dynamicMethod(6));
        // The parser is one shared object: two calls return the same instance.
        assertSame((DefaultParser) empty.dynamicMethod(7), empty.dynamicMethod(7));
    }

    @Test
    public void parseKeepsFieldsAsUnknownFields() throws IOException {
        // parseFrom must accept the bytes without throwing; the round trip is checked on the
        // parsePartialFrom result below.
        EmptyMessage.parseFrom(new CodedInput(VALID), new ParseContext());
        ProtoMessage message = ProtoMessage.parsePartialFrom(EmptyMessage.getDefaultInstance(), new CodedInput(VALID), new ParseContext());
        assertTrue(message instanceof EmptyMessage);
        assertArrayEquals(VALID, UnknownFieldSetLiteTest.write(message.unknownFields));
    }

    @Test
    public void truncatedBytesFailToParse() {
        // Each of these shorter prefixes of VALID must be rejected.
        for (int length : new int[] {2, 6, 9, 14}) {
            byte[] truncated = java.util.Arrays.copyOf(VALID, length);
            assertThrows(InvalidMessageException.class, () -> EmptyMessage.parseFrom(new CodedInput(truncated), new ParseContext()));
        }
    }
}
