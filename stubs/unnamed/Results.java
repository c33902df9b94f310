package unnamed;

/* Stand-in for Kotlin's createFailure (ResultKt). */
public final class Results {
    private Results() {
    }

    public static Object failure(Throwable exception) {
        return new FailureResult(exception);
    }
}
