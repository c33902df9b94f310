package unnamed;

/* Stand-in for a completion listener: kotlinx.coroutines' job completion node, and play-services tasks' listener with onComplete(). */
public abstract class CompletionListener {
    public abstract boolean isOnCancelling();

    public abstract void onComplete(Throwable cause);

    /** Completion without a failure. */
    public void onComplete() {
        onComplete(null);
    }
}
