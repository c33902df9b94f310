package unnamed;

/* Stand-in for WorkManager's launchOperation (OperationKt): runs the block, traced, on the serial executor. */
public final class Operations {
    private Operations() {
    }

    public static void launch(Tracer tracer, String label, SerialQueue executor, Runnable block) {
        // Returns no Operation, unlike WorkManager.
        executor.execute(() -> tracer.traced(label, block));
    }
}
