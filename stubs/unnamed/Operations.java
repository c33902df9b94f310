package unnamed;

/* Stand-in for WorkManager's launchOperation (OperationKt). Skeleton: issue 5 (background transfer) completes it. */
public final class Operations {
    private Operations() {
    }

    public static void launch(Tracer tracer, String label, SerialQueue executor, CancelTask block) {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }
}
