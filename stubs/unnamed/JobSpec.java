package unnamed;

/* Stand-in for WorkManager's WorkSpec: the worker class and the fields the plugin sets (backoffPolicy as R8's enum number). */
public final class JobSpec {
    public Class<?> workerClass;
    public WorkInput input;
    public WorkConstraints constraints;
    public long initialDelay;
    public int backoffPolicy;
    public long backoffDelay;
}
