package unnamed;

/* Stand-in for the transport's TransportContext: the backend's name and its extras (payload); builder() hands out a ValueHolder to fill. */
public final class ContextInfo {
    public final String backendName;
    public final byte[] extras;

    public ContextInfo(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public static ValueHolder builder() {
        return new ValueHolder();
    }
}
