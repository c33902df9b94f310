package unnamed;

/*
 * Stand-in for Kotlin's NoWhenBranchMatchedException (no cause) and kotlinx.coroutines'
 * CompletionHandlerException (a completion listener's failure as cause).
 */
public final class CoroutineError extends RuntimeException {
    public CoroutineError() {
    }

    public CoroutineError(Throwable cause) {
        super(cause);
    }
}
