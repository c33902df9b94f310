package unnamed;

/* Stand-in for a library value handle: the protobuf schema's writer type, and the play-services handle that carries a result payload. */
public class ValueHandle {
    public final Object payload;

    public ValueHandle(Object payload) {
        this.payload = payload;
    }
}
