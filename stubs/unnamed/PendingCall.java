package unnamed;

/* Stand-in for play-services' TaskCompletionSource of a pending RPC: completed once, by the first result or failure. */
public final class PendingCall {
    public boolean complete;
    public Exception exception;

    public synchronized boolean trySetException(Exception failure) {
        if (complete) {
            return false;
        }
        complete = true;
        exception = failure;
        return true;
    }
}
