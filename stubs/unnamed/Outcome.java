package unnamed;

/* Stand-in for WorkManager's ListenableWorker.Result: the outcome a worker reports (Retry is one). */
public abstract class Outcome {
}
