package unnamed;

/* Stand-in for the play-services client host whose callbacks hear the connection's status. */
public final class ConnectionHost {
    public final ConnectionStatus.Callbacks callbacks;

    public ConnectionHost(ConnectionStatus.Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
