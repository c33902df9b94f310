package unnamed;

/*
 * Stand-in for kotlinx.coroutines' updateThreadContext/restoreThreadContext and
 * resumeCancellableWith, and Kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity.
 */
public final class CoroutineInternals {
    private static final ThreadLocal<ExecutionContext> CURRENT = new ThreadLocal<>();

    private CoroutineInternals() {
    }

    /** Makes context the current thread's coroutine context; returns the one it replaces. */
    public static Object updateThreadContext(ExecutionContext context, Object countOrElement) {
        Object old = CURRENT.get();
        CURRENT.set(context);
        return old;
    }

    public static void restoreThreadContext(ExecutionContext context, Object oldState) {
        CURRENT.set((ExecutionContext) oldState);
    }

    /** A function reference of another arity is not a function of that arity. */
    public static void checkArity(int arity, Object function) {
        // Kotlin also rejects any non-null object that is not a function; here only a
        // MethodReference can fail.
        if (function instanceof MethodReference && ((MethodReference) function).arity != arity) {
            throw new ClassCastException(function + " cannot be cast to a function of arity " + arity);
        }
    }

    /** Resumes with value, or with the cause when the context's job is cancelled by the time the dispatcher runs it. */
    public static void resumeCancellable(Resumable continuation, Object value) {
        if (continuation instanceof DispatchedCall) {
            DispatchedCall call = (DispatchedCall) continuation;
            // Always dispatched; kotlinx.coroutines resumes in place when no dispatch is needed.
            call.dispatcher.execute(() -> resumeCancellable(call.continuation, value));
            return;
        }
        JobCore job = (JobCore) continuation.getContext().get(ContextKeys.JOB);
        Throwable cause = job == null ? null : job.getCancelCause();
        continuation.resumeWith(cause == null ? value : Results.failure(cause));
    }
}
