package unnamed;

/* Stand-in for WorkManager's Data checks (Data.toByteArrayInternal's size check). Skeleton: issue 5 (background transfer) completes it. */
public final class WorkInputs {
    private WorkInputs() {
    }

    public static void validate(WorkInput input) {
        throw new UnsupportedOperationException("WorkManager stand-in: left to the install and background-transfer work (issue 5)");
    }
}
