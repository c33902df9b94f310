package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/* Stand-in for WorkManager's WorkManagerImpl (WorkScheduler is the same class). Skeleton: issue 5 (background transfer) completes it. */
public final class WorkController {
    public Configuration config;
    public TaskExecutor taskExecutor;

    public static WorkController getInstance(Context context) {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }

    /* WorkManager's Configuration. */
    public static final class Configuration {
        public Tracer tracer;
    }

    /* WorkManager's TaskExecutor. */
    public static final class TaskExecutor {
        public Executor serialExecutor;
    }
}
