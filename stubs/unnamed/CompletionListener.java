package unnamed;

/*
 * Stand-in for kotlinx.coroutines' JobNode, a handler a job calls when it is cancelled or done
 * (and, through onComplete(), for play-services tasks' completion listener: completion without a
 * failure).
 */
public abstract class CompletionListener {
    JobCore job;

    /** The job this listener was installed on. */
    public final JobCore job() {
        return job;
    }

    public abstract boolean isOnCancelling();

    public abstract void onComplete(Throwable cause);

    public void onComplete() {
        onComplete(null);
    }
}
