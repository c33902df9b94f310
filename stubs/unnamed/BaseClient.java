package unnamed;

/* Stand-in for play-services' BaseGmsClient as its connection uses it: connected until disconnected for a reason. */
public class BaseClient {
    /**
     * Starts connected here; play-services clients start disconnected.
     */
    public boolean connected = true;
    public String disconnectReason;

    public void disconnect(String reason) {
        disconnectReason = reason;
        connected = false;
    }
}
