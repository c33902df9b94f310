package unnamed;

import java.util.List;

/* Stand-in for WorkManager's WorkContinuationImpl (unique work). Skeleton: issue 5 (background transfer) completes it. */
public final class UniqueWorkEnqueuer {
    public final WorkController workManager;
    public final String name;
    public final int policy;
    public final List<?> requests;

    public UniqueWorkEnqueuer(WorkController workManager, String name, int policy, List<?> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }
}
