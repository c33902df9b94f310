package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/* Stand-in for protobuf-lite's UnknownFieldSetLiteSchema: a message's own mutable unknown-field set, and reading fields into one. */
public final class UnknownFieldsSchema {
    /* Gives the message a new mutable set in place of the shared EMPTY one. */
    public static UnknownFieldSetLite ensureMutable(Object message) {
        ProtoMessageBase base = (ProtoMessageBase) message;
        if (base.unknownFields == UnknownFieldSetLite.EMPTY) {
            base.unknownFields = new UnknownFieldSetLite(0, new int[0], new Object[0], true);
        }
        return base.unknownFields;
    }

    /* Reads fields into the set until endTag: 0 (the input's end) or a group's end tag. */
    static void readFields(CodedInputStream input, UnknownFieldSetLite fields, int endTag) throws IOException {
        int tag;
        while ((tag = input.readTag()) != endTag) {
            if (tag == 0) {
                throw new InvalidProtocolBufferException("The input ended inside a group.");
            }
            switch (tag & 7) {
                case 0:
                    fields.add(tag, input.readUInt64());
                    break;
                case 1:
                    fields.add(tag, input.readFixed64());
                    break;
                case 2:
                    fields.add(tag, new ByteData(input.readBytes()));
                    break;
                case 3:
                    UnknownFieldSetLite group = new UnknownFieldSetLite(0, new int[0], new Object[0], true);
                    readFields(input, group, tag + 1);
                    fields.add(tag, group);
                    break;
                case 5:
                    fields.add(tag, input.readFixed32());
                    break;
                // An unmatched end-group tag (wire type 4) lands here as an invalid wire type,
                // where protobuf reports an invalid end tag.
                default:
                    throw WireErrors.invalidWireType();
            }
        }
    }
}
