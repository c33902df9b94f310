package unnamed;

/* Stand-in for WorkManager's cancel-unique-work block (CancelWorkRunnable). Skeleton: issue 5 (background transfer) completes it. */
public final class CancelTask implements Runnable {
    public final WorkController workManager;
    public final int kind;

    public CancelTask(WorkController workManager, int kind) {
        this.workManager = workManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }
}
