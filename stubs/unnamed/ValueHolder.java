package unnamed;

/* Stand-in for a library holder of two values: the messaging service's owner and handler, and the transport context builder (name, payload). */
public class ValueHolder {
    public Object owner;
    public Object payload;
    public String name;

    public ValueHolder() {
    }

    public ValueHolder(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    /** The transport context builder's result: the backend name and its payload bytes. */
    public ContextInfo build() {
        // A null name passes here, where the transport context builder throws
        // IllegalStateException.
        return new ContextInfo(name, (byte[]) payload);
    }
}
