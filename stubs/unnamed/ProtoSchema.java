package unnamed;

/* Stand-in for protobuf-lite's Schema: a message type's merge, equality, hash, size, parse and write. */
public interface ProtoSchema {
    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int computeHashCode(ProtoMessageBase message);

    void mergeFromReader(Object message, InputReader reader, ExtensionLookup extensions);

    int serializedSize(ProtoMessageBase message);

    boolean messagesEqual(ProtoMessageBase message, ProtoMessageBase other);

    void writeTo(Object message, ValueHandle writer);

    ProtoMessageBase newInstance();
}
