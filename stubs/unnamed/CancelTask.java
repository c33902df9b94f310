package unnamed;

/* Stand-in for WorkManager's cancel-unique-work block (CancelWorkRunnable); kind 0, the only one, cancels "upd-background-transfer". */
public final class CancelTask implements Runnable {
    public final WorkController workManager;
    public final int kind;

    public CancelTask(WorkController workManager, int kind) {
        this.workManager = workManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        workManager.cancelUnique("upd-background-transfer");
    }
}
