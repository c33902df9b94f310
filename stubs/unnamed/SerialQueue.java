package unnamed;

import java.util.concurrent.Executor;

/* Stand-in for WorkManager's SerialExecutorImpl. Skeleton: issue 5 (background transfer) completes it. */
public final class SerialQueue implements Executor {
    @Override
    public void execute(Runnable command) {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }
}
