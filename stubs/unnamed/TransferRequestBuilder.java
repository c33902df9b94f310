package unnamed;

/* Stand-in for WorkManager's OneTimeWorkRequest.Builder. Skeleton: issue 5 (background transfer) completes it. */
public final class TransferRequestBuilder {
    public final Class<?> workerClass;
    public final JobSpec spec = new JobSpec();
    public boolean backoffSet;

    public TransferRequestBuilder(Class<?> workerClass) {
        this.workerClass = workerClass;
    }

    public Object build() {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }
}
