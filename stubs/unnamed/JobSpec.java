package unnamed;

/* Stand-in for WorkManager's WorkSpec: the fields the plugin sets. Skeleton: issue 5 (background transfer) completes it. */
public final class JobSpec {
    public WorkInput input;
    public WorkConstraints constraints;
    public long initialDelay;
    public int backoffPolicy;
    public long backoffDelay;
}
