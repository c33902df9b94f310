package unnamed;

/* Stand-in for play-services' reference from a sign-out listener to its connection. */
public final class ConnectionRef {
    public final ClientConnection connection;

    public ConnectionRef(ClientConnection connection) {
        this.connection = connection;
    }
}
