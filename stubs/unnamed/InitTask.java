package unnamed;

import java.util.concurrent.Executor;

/* Stand-in for the transport runtime's work initializer: the start-up work and the executor the runtime runs it on. */
public final class InitTask {
    public final Executor executor;
    public final Runnable work;

    public InitTask(Executor executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }
}
