package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Stand-in for kotlinx.coroutines' CancellableContinuationImpl: a continuation resumed at most
 * once, by a value, a failure or a cancellation, which it passes on to its delegate. One resumed
 * through a dispatcher (a DispatchedCall) is reusable.
 */
public final class CancellableTask implements Resumable, Awaiter {
    public final Resumable delegate;
    private final AtomicBoolean resumed = new AtomicBoolean();
    private CompletionListener parentHandle;

    public CancellableTask(Resumable delegate) {
        this.delegate = delegate;
    }

    /** Installs the handler that cancels this continuation when its context's job is cancelled. */
    public final void attachToParent() {
        // A context without a job throws here; kotlinx.coroutines then installs nothing.
        parentHandle = new ResumableTask(this, 0);
        ((JobCore) getContext().get(ContextKeys.JOB)).invokeOnCompletion(parentHandle);
    }

    public final Throwable cancellationCause(JobCore parent) {
        return parent.getCancelCause();
    }

    public final boolean isReusable() {
        return delegate instanceof DispatchedCall;
    }

    /** Removes the parent's handler. */
    public final void detach() {
        CompletionListener handle = parentHandle;
        if (handle != null) {
            parentHandle = null;
            handle.job().removeListener(handle);
        }
    }

    public final void cancel(Throwable cause) {
        resumeWith(Results.failure(cause != null ? cause : new CancellationException()));
    }

    /** Takes a ValueResult. */
    @Override
    public final void resume(Object result) {
        resumeWith(((ValueResult) result).value);
    }

    @Override
    public final ExecutionContext getContext() {
        return delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        // A second resume is dropped silently; kotlinx.coroutines throws unless the continuation
        // was cancelled first.
        if (resumed.compareAndSet(false, true)) {
            delegate.resumeWith(result);
        }
    }
}
