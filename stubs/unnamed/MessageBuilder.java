package unnamed;

/* Stand-in for protobuf-lite's GeneratedMessageLite.Builder: builds on a new mutable instance of the message. */
public abstract class MessageBuilder {
    public final ProtoMessageBase instance;

    protected MessageBuilder(ProtoMessageBase defaultInstance) {
        this.instance = defaultInstance.newMutableInstance();
    }

    public ProtoMessageBase buildPartial() {
        return instance;
    }
}
