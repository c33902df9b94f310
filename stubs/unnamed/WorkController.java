package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for WorkManager's WorkManagerImpl: one per application; its serial executor runs the
 * enqueue and cancel operations in order, each work runs on a thread of its own (ScheduledWork),
 * and unique works are kept by name.
 */
public final class WorkController {
    private static WorkController instance;
    public final Context context;
    public final Configuration config = new Configuration();
    public final TaskExecutor taskExecutor = new TaskExecutor();
    /** The latest work enqueued under each unique name, until cancelled. */
    private final Map<String, ScheduledWork> uniqueWorks = new HashMap<>();

    private WorkController(Context context) {
        this.context = context;
    }

    /** The application's WorkManager; another application (as each Robolectric test has) gets its own. */
    public static synchronized WorkController getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new WorkController(application);
        }
        return instance;
    }

    /**
     * Starts request under name; policy is R8's number of ExistingWorkPolicy (ordinal + 1). With
     * KEEP (2) an unfinished earlier work by that name stays and request is dropped; with REPLACE
     * (1), which the plugin passes, the earlier work is cancelled and request replaces it.
     */
    synchronized void enqueueUnique(String name, int policy, JobSpec request) {
        ScheduledWork earlier = uniqueWorks.get(name);
        if (earlier != null && earlier.isAlive()) {
            if (EnumHelpers.ordinalOf(policy) == 1) {
                return;
            }
            // Every policy but KEEP cancels and replaces here, where WorkManager's APPEND policies
            // chain the request after the earlier work instead.
            earlier.cancel();
        }
        ScheduledWork work = new ScheduledWork(context, request);
        uniqueWorks.put(name, work);
        work.start();
    }

    synchronized void cancelUnique(String name) {
        ScheduledWork work = uniqueWorks.remove(name);
        if (work != null) {
            work.cancel();
        }
    }

    /* WorkManager's Configuration. */
    public static final class Configuration {
        public Tracer tracer = new Tracer();
    }

    /* WorkManager's TaskExecutor. */
    public static final class TaskExecutor {
        public SerialQueue serialExecutor = new SerialQueue();
    }

    /*
     * One work, as WorkManager's schedulers and WorkerWrapper run it: after the initial delay and
     * once its constraints hold, it runs a new worker, again after the backoff while the worker
     * asks for a retry. A cancel interrupts the waits and stops the worker.
     */
    private static final class ScheduledWork extends Thread {
        private final Context context;
        private final JobSpec spec;
        private volatile boolean cancelled;
        private volatile Worker worker;

        ScheduledWork(Context context, JobSpec spec) {
            this.context = context;
            this.spec = spec;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(spec.initialDelay);
                for (int attempt = 1; ; attempt++) {
                    while (!spec.constraints.isMet(context)) {
                        Thread.sleep(1000);
                    }
                    // Constraints are checked only before the worker starts, where WorkManager
                    // also stops a running worker once they no longer hold.
                    worker = (Worker) spec.workerClass.getConstructor(WorkInput.class).newInstance(spec.input);
                    // An exception from doWork escapes the thread here, where WorkManager catches
                    // it and counts the work as failed.
                    if (cancelled || worker.doWork() != Worker.Result.RETRY || cancelled) {
                        return;
                    }
                    // BackoffPolicy by R8's number: LINEAR (2) waits the delay times the attempts,
                    // EXPONENTIAL (1) doubles it each attempt; at most 5 hours.
                    double backoff = EnumHelpers.ordinalOf(spec.backoffPolicy) == 1
                            ? spec.backoffDelay * (double) attempt : Math.scalb((double) spec.backoffDelay, attempt - 1);
                    Thread.sleep((long) Math.min(backoff, 18_000_000));
                }
            } catch (InterruptedException cancelledWhileWaiting) {
                // Cancelled: the work ends.
            } catch (ReflectiveOperationException noWorker) {
                // WorkManager marks work failed when it cannot make the worker, where this stub
                // ends the thread with an error.
                throw new IllegalStateException(noWorker);
            }
        }

        void cancel() {
            cancelled = true;
            Worker current = worker;
            if (current != null) {
                current.stopped = true;
            }
            interrupt();
        }
    }
}
