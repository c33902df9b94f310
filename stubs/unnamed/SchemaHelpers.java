package unnamed;

/* Stand-in for protobuf-lite's SchemaUtil.mergeUnknownFields: appends the other message's unknown fields to the message's. */
public final class SchemaHelpers {
    private SchemaHelpers() {
    }

    public static void mergeUnknownFields(UnknownFieldsSchema schema, Object message, Object other) {
        UnknownFieldSetLite from = ((ProtoMessageBase) other).unknownFields;
        UnknownFieldSetLite into = UnknownFieldsSchema.ensureMutable(message);
        for (int i = 0; i < from.count; i++) {
            into.add(from.tags[i], from.values[i]);
        }
    }
}
