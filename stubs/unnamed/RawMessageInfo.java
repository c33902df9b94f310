package unnamed;

/* Stand-in for protobuf-lite's RawMessageInfo: a message type's default instance, its encoded field layout and the objects that layout names. */
public final class RawMessageInfo {
    public final ProtoMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(ProtoMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
