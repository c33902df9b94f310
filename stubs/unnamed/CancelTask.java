package unnamed;

/* Stand-in for WorkManager's cancel-unique-work block (CancelWorkRunnable): cancels "upd-background-transfer". */
public final class CancelTask implements Runnable {
    public final WorkController workManager;

    public CancelTask(WorkController workManager) {
        this.workManager = workManager;
    }

    @Override
    public void run() {
        workManager.cancelUnique("upd-background-transfer");
    }
}
