/*
 * Base for coroutines that are their own job, continuation and scope. The constructor attaches to
 * the parent job found in the incoming context and stores a context with itself as the job.
 * dispatchStart begins the body according to the start mode. resumeWith feeds the body's result
 * into tryComplete, and once the job reaches its final state, onFinalState routes it to
 * handleValue or handleException. Both of those are empty here, for subclasses to override.
 */
package unnamed;

/**
 * A job that is also its own continuation and scope.
 */
public abstract class AbstractCoroutine extends JobCore implements Resumable, Scope {
    /**
     * Holds this coroutine under JOB; getContext and getCallerContext both return it.
     */
    public final ExecutionContext coroutineContext;

    public AbstractCoroutine(ExecutionContext context, boolean initParentJob) {
        super(initParentJob);
        attachParent((JobCore) context.get(ContextKeys.JOB));
        // The stored context has this coroutine as its JOB entry, while the parent was taken from
        // the incoming context above.
        this.coroutineContext = context.plus(this);
    }

    @Override // unnamed.JobCore
    public final void handleCompletionFailure(CoroutineError cause) {
        // Failures raised while completing are reported through this coroutine's own context.
        CoroutineSupport.reportFailure(this.coroutineContext, cause);
    }

    @Override // unnamed.JobCore
    public final void onFinalState(Object result) {
        if (!(result instanceof FailedResult)) {
            handleValue(result);
            return;
        }
        FailedResult failed = (FailedResult) result;
        Throwable th = failed.cause;
        // A nonzero HANDLED value marks the failure as already handled.
        handleException(th, FailedResult.HANDLED.get(failed) != 0);
    }

    public void handleException(Throwable throwable, boolean handled) {
    }

    public void handleValue(Object obj) {
    }

    /**
     * Branches on the start mode's ordinal. 0 resumes cancellably through the interceptor, 1 does
     * nothing, 2 resumes through the interceptor, and 3 runs the block directly on the calling
     * thread.
     */
    public final void dispatchStart(StartMode start, AbstractCoroutine receiver, SuspendBlock block) {
        int ordinal = start.ordinal();
        UnitValue unitValue = UnitValue.INSTANCE;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Any other ordinal is rejected.
                        throw new CoroutineError();
                    }
                    Object result;
                    try {
                        ExecutionContext context = this.coroutineContext;
                        // The thread context is switched only while the block runs, and the
                        // finally block restores it even when the block throws.
                        Object oldState = CoroutineInternals.updateThreadContext(context, null);
                        try {
                            // The arity is 2 because the block is invoked with the receiver and
                            // this coroutine as its continuation.
                            CoroutineInternals.checkArity(2, block);
                            result = block.invoke(receiver, this);
                        } finally {
                            CoroutineInternals.restoreThreadContext(context, oldState);
                        }
                    } catch (Throwable th) {
                        // In this mode a throw from the block only completes the coroutine as
                        // failed. Mode 0, by contrast, also rethrows it.
                        resumeWith(new FailureResult(th));
                        return;
                    }
                    // A suspended block resumes this coroutine later itself.
                    if (result != SuspendMarker.COROUTINE_SUSPENDED) {
                        resumeWith(result);
                    }
                    return;
                }
                // create builds the block's continuation with this coroutine as the one it
                // completes, and intercepted wraps it for the context's dispatcher.
                CoroutineSupport.intercepted(((LambdaContinuation) block).create(this, receiver)).resumeWith(unitValue);
                return;
            }
            return;
        }
        try {
            CoroutineInternals.resumeCancellable(CoroutineSupport.intercepted(((LambdaContinuation) block).create(this, receiver)), unitValue);
        } catch (Throwable th2) {
            resumeWith(new FailureResult(th2));
            // The failure both completes this coroutine and is rethrown to the starter.
            throw th2;
        }
    }

    @Override // unnamed.Scope
    public final ExecutionContext getCallerContext() {
        return this.coroutineContext;
    }

    @Override // unnamed.Resumable
    public final ExecutionContext getContext() {
        return this.coroutineContext;
    }

    @Override // unnamed.Resumable
    public final void resumeWith(Object result) {
        // A result carrying a failure is rewrapped as a FailedResult not marked handled; any other
        // result passes to tryComplete unchanged.
        Throwable failure = ResultSupport.exceptionOrNull(result);
        if (failure != null) {
            result = new FailedResult(failure, false);
        }
        Object state = tryComplete(result);
        // afterResume runs only when tryComplete reports a state other than pending.
        if (state == ObjectUtils.COMPLETING_PENDING) {
            return;
        }
        afterResume(state);
    }

    @Override // unnamed.JobCore
    public final String nameWhenCancelled() {
        // A subclass named Foo gives "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }
}
