/*
 * Tests GeneratedMessageSchema over EmptyMessage, whose only content is unknown fields. withItems
 * builds a new message and adds one length-delimited "abc" unknown field per number, so merging,
 * equality, hashing and size are all driven by those entries.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.protobuf.ByteString;
import org.junit.Test;

public class GeneratedMessageSchemaTest {
    final GeneratedMessageSchema schema = new GeneratedMessageSchema(new UnknownFieldsSchema(), new ExtensionsSchema(), EmptyMessage.getDefaultInstance());

    ProtoMessageBase withItems(int... fieldNumbers) {
        ProtoMessageBase message = schema.newInstance();
        for (int field : fieldNumbers) {
            // field << 3 | 2 is the protobuf tag of a length-delimited field: field 5 gives 40 | 2
            // = 42.
            UnknownFieldsSchema.ensureMutable(message).add(field << 3 | 2, new ByteData(ByteString.copyFromUtf8("abc")));
        }
        return message;
    }

    @Test
    public void newInstanceIsANewMessage() {
        ProtoMessageBase message = schema.newInstance();
        assertTrue(message instanceof EmptyMessage);
        assertNotSame(EmptyMessage.getDefaultInstance(), message);
        assertNotSame(message, schema.newInstance());
    }

    @Test
    public void mergeEqualityAndHashFollowUnknownFields() {
        ProtoMessageBase message = schema.newInstance(), other = withItems(5, 6);
        assertFalse(schema.messagesEqual(message, other));
        // Merging appends other's unknown fields. After one merge the messages are equal and hash
        // alike; a second merge doubles the entries to 4 and breaks equality.
        schema.mergeFrom(message, other);
        assertTrue(schema.messagesEqual(message, other));
        assertEquals(schema.computeHashCode(other), schema.computeHashCode(message));
        schema.mergeFrom(message, other);
        assertEquals(4, message.unknownFields.count);
        assertFalse(schema.messagesEqual(message, other));
    }

    /**
     * Field 5's number fits in one varint byte, giving 1 + 2 + 5 + 1 = 9 bytes; field 200 needs
     * two bytes for the number, giving 10.
     */
    @Test
    public void serializedSizeCountsEachFieldAsAMessageSetItem() {
        // Item: start and end tag of field 1, field 2 with the number, field 3 with the 3 bytes.
        assertEquals(9 + 10, schema.serializedSize(withItems(5, 200)));
    }
}
