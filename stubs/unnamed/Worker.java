package unnamed;

/*
 * Stand-in for WorkManager's Worker: made for each run with the work's input, it does its work on
 * the work's thread and reports a result; it is stopped once its work is cancelled.
 */
public abstract class Worker {
    public enum Result { SUCCESS, FAILURE, RETRY }

    public final WorkInput input;
    /**
     * No onStopped callback runs when this flag is set, unlike WorkManager's workers.
     */
    volatile boolean stopped;

    protected Worker(WorkInput input) {
        this.input = input;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public abstract Result doWork();
}
