package unnamed;

import java.util.List;

/* Stand-in for WorkManager's WorkContinuationImpl (unique work): enqueue() hands the request to the serial executor. */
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

    /**
     * Unlike WorkManager, a second call enqueues the request again, and no Operation is returned.
     */
    public void enqueue() {
        // The plugin enqueues one request.
        Operations.launch(workManager.config.tracer, "EnqueueRunnable_" + name, workManager.taskExecutor.serialExecutor,
                () -> workManager.enqueueUnique(name, policy, (JobSpec) requests.get(0)));
    }
}
