package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/*
 * Stand-in for kotlinx.coroutines' CompletedExceptionally: the final state of a failed job. HANDLED
 * reads 1 once the failure is handled.
 */
public final class FailedResult {
    public static final AtomicIntegerFieldUpdater<FailedResult> HANDLED =
            AtomicIntegerFieldUpdater.newUpdater(FailedResult.class, "handled");
    public final Throwable cause;
    private volatile int handled;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }
}
