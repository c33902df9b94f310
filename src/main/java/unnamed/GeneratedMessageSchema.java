/*
 * Protocol-buffer schema that handles a message's unknown-field set through the unknown-fields
 * handler, and the message-level steps through the extensions schema it holds as message info.
 * Merging, hashing, equality and sizing work on the unknown fields. newInstance builds a fresh
 * message from the default instance.
 */
package unnamed;

public final class GeneratedMessageSchema implements ProtoSchema {
    public final AbstractProtoMessage defaultInstance;
    public final ExtensionsSchema messageInfo;
    public final UnknownFieldsSchema unknownFieldsHandler;

    public GeneratedMessageSchema(UnknownFieldsSchema unknownFieldsHandler, ExtensionsSchema messageInfo, AbstractProtoMessage defaultInstance) {
        this.unknownFieldsHandler = unknownFieldsHandler;
        // Null check: a null message info throws NullPointerException, while the other two
        // arguments are stored unchecked.
        messageInfo.getClass();
        this.messageInfo = messageInfo;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void mergeFrom(Object obj, Object obj2) {
        SchemaHelpers.mergeUnknownFields(this.unknownFieldsHandler, obj, obj2);
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldsHandler.getClass();
        UnknownFieldSetLite unknownFields = ((ProtoMessageBase) obj).unknownFields;
        // Clears the mutable flag on the unknown-field set before the message-level steps.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.messageInfo.getClass();
        EnumHelpers.checkMessage(obj);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.messageInfo.getClass();
        EnumHelpers.checkMessage(obj);
        throw null;
    }

    @Override
    public final int computeHashCode(ProtoMessageBase message) {
        this.unknownFieldsHandler.getClass();
        // Hash and equality cover only the unknown fields, so two messages with equal
        // unknown-field sets compare equal here.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFromReader(Object obj, InputReader reader, ExtensionLookup extensions) {
        this.unknownFieldsHandler.getClass();
        UnknownFieldsSchema.ensureMutable(obj);
        this.messageInfo.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int serializedSize(ProtoMessageBase message) {
        this.unknownFieldsHandler.getClass();
        UnknownFieldSetLite unknownFields = message.unknownFields;
        // -1 marks a size not yet computed. The result is cached in cachedSize, so the set must
        // not change after sizing.
        int cached = unknownFields.cachedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        // Each entry is sized as a group of tags, a type id and a bytes payload.
        for (int i = 0; i < unknownFields.count; i++) {
            // The low three bits of a tag hold the wire type, and shifting them off leaves the
            // field number, so tag 26 gives field 3.
            int fieldNumber = unknownFields.tags[i] >>> 3;
            ByteData value = (ByteData) unknownFields.values[i];
            int groupTagSize = CodedOutput.computeTagSize(1);
            // Field 1's tag is counted twice, plus the tag of field 2; the field number is then
            // added as a varint, together with field 3's bytes payload.
            int tagsSize = groupTagSize + groupTagSize + CodedOutput.computeTagSize(2);
            size = CodedOutput.computeBytesSize(3, value) + CodedOutput.computeUInt32SizeNoTag(fieldNumber) + tagsSize + size;
        }
        unknownFields.cachedSize = size;
        return size;
    }

    @Override
    public final boolean messagesEqual(ProtoMessageBase message, ProtoMessageBase other) {
        this.unknownFieldsHandler.getClass();
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final void writeTo(Object obj, ValueHandle writer) {
        this.messageInfo.getClass();
        EnumHelpers.checkMessage(obj);
        throw null;
    }

    @Override
    public final ProtoMessageBase newInstance() {
        AbstractProtoMessage message = this.defaultInstance;
        // A ProtoMessageBase default yields a new mutable instance; otherwise method 5 is run to
        // get a builder, and its partial build is returned.
        return message instanceof ProtoMessageBase ? ((ProtoMessageBase) message).newMutableInstance() : ((MessageBuilder) ((ProtoMessageBase) message).runMethod(5)).buildPartial();
    }
}
