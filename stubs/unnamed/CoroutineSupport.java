package unnamed;

import java.util.concurrent.Executor;

/* Stand-in for kotlinx.coroutines' handleCoroutineException and Kotlin's intercepted(). */
public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    /** Hands the failure to the current thread's uncaught-exception handler. */
    public static void reportFailure(ExecutionContext context, Throwable cause) {
        // The context's own exception handler is never asked here, unlike kotlinx.coroutines.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, cause);
    }

    /** The continuation resumed through the context's dispatcher, or itself when there is none. */
    public static Resumable intercepted(Resumable continuation) {
        Executor dispatcher = (Executor) continuation.getContext().get(ContextKeys.INTERCEPTOR);
        return dispatcher == null ? continuation : new DispatchedCall(dispatcher, continuation);
    }
}
