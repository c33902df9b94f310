package unnamed;

/* Stand-in for protobuf-lite's GeneratedMessageLite (its instance side): the unknown fields and the generated dynamicMethod, which R8 numbers from 1 (4 new mutable instance, 5 new builder). */
public abstract class ProtoMessageBase extends AbstractProtoMessage {
    public UnknownFieldSetLite unknownFields = UnknownFieldSetLite.EMPTY;

    public abstract Object dynamicMethod(int method);

    public Object runMethod(int method) {
        return dynamicMethod(method);
    }

    public ProtoMessageBase newMutableInstance() {
        return (ProtoMessageBase) runMethod(4);
    }
}
