package unnamed;

/* Stand-in for Kotlin's Result.Failure: a failed outcome passed to resumeWith. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
