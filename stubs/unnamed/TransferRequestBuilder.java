package unnamed;

/* Stand-in for WorkManager's OneTimeWorkRequest.Builder: build() gives the spec naming the worker class as the request. */
public final class TransferRequestBuilder {
    public final Class<?> workerClass;
    public final JobSpec spec = new JobSpec();
    public boolean backoffSet;

    public TransferRequestBuilder(Class<?> workerClass) {
        this.workerClass = workerClass;
    }

    public JobSpec build() {
        // Each build returns the same spec, unlike WorkManager, which makes a new request and id
        // each time.
        spec.workerClass = workerClass;
        return spec;
    }
}
