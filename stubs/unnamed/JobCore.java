package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/*
 * Stand-in for kotlinx.coroutines' JobSupport: a job that completes once. Its state is null until
 * it completes, then the final value (a null value boxed, see ObjectUtils.unwrapState) or a
 * FailedResult. Cancelling tells the on-cancelling listeners (its children among them); it waits
 * for its children before it completes, then tells the others.
 */
public abstract class JobCore {
    public static final AtomicReferenceFieldUpdater<JobCore, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobCore.class, Object.class, "state");
    private volatile Object state;
    private final List<CompletionListener> listeners = new ArrayList<>();
    private Throwable cancelCause;
    private Object pendingState;
    private int activeChildren;
    private JobCore parent;

    /** active is false for a lazy job; this job keeps no separate not-started state. */
    protected JobCore(boolean active) {
    }

    public abstract void onFinalState(Object result);

    public abstract void handleCompletionFailure(CoroutineError cause);

    public abstract String nameWhenCancelled();

    public void afterResume(Object state) {
    }

    /** The parent's cancellation cancels this job, and the parent completes only after it. */
    public final void attachParent(JobCore parent) {
        if (parent == null) {
            return;
        }
        synchronized (parent) {
            // A finished parent does not wait for this job; its listener below cancels it at once.
            if (parent.state == null) {
                this.parent = parent;
                parent.activeChildren++;
            }
        }
        parent.invokeOnCompletion(new CompletionListener() {
            @Override
            public boolean isOnCancelling() {
                return true;
            }

            @Override
            public void onComplete(Throwable cause) {
                cancel(cause);
            }
        });
    }

    public final void invokeOnCompletion(CompletionListener listener) {
        Throwable cause;
        synchronized (this) {
            listener.job = this;
            if (state == null && (cancelCause == null || !listener.isOnCancelling())) {
                listeners.add(listener);
                return;
            }
            cause = cancelCause;
        }
        tell(List.of(listener), cause);
    }

    public final synchronized void removeListener(CompletionListener listener) {
        listeners.remove(listener);
    }

    /** A null cause cancels with a CancellationException named by nameWhenCancelled. */
    public final void cancel(Throwable cause) {
        List<CompletionListener> cancelling = new ArrayList<>();
        synchronized (this) {
            if (state != null || cancelCause != null) {
                return;
            }
            // A null cause gives a plain CancellationException in this stub; kotlinx.coroutines
            // makes a JobCancellationException that also refers to the job.
            cancelCause = cause != null ? cause : new CancellationException(nameWhenCancelled());
            for (CompletionListener listener : listeners) {
                if (listener.isOnCancelling()) {
                    cancelling.add(listener);
                }
            }
            listeners.removeAll(cancelling);
        }
        tell(cancelling, cancelCause);
    }

    public final synchronized Throwable getCancelCause() {
        return cancelCause;
    }

    /**
     * Completes with the proposed state (a cancelled job with its cancel cause) and returns it, or
     * returns COMPLETING_PENDING while children are active.
     */
    public final Object tryComplete(Object proposed) {
        synchronized (this) {
            if (state != null || pendingState != null) {
                throw new IllegalStateException("Job " + this + " is already complete or completing");
            }
            if (activeChildren > 0) {
                // A failed proposal waits here without cancelling the children; kotlinx.coroutines
                // moves the job to cancelling and cancels its children before waiting for them.
                pendingState = proposed == null ? ObjectUtils.NULL_STATE : proposed;
                return ObjectUtils.COMPLETING_PENDING;
            }
            proposed = setState(proposed);
        }
        finish(proposed);
        return proposed;
    }

    private void childCompleted() {
        Object result;
        synchronized (this) {
            if (--activeChildren > 0 || pendingState == null) {
                return;
            }
            result = setState(ObjectUtils.unwrapState(pendingState));
            pendingState = null;
        }
        finish(result);
        afterResume(result);
    }

    /** Called holding the lock: sets and returns the final state, failed with the cancel cause once cancelled. */
    private Object setState(Object proposed) {
        if (cancelCause != null && !(proposed instanceof FailedResult)) {
            proposed = new FailedResult(cancelCause, false);
        }
        state = proposed == null ? ObjectUtils.NULL_STATE : proposed;
        if (cancelCause == null && proposed instanceof FailedResult) {
            cancelCause = ((FailedResult) proposed).cause;
        }
        return proposed;
    }

    /**
     * A failure other than a cancellation cancels the parent; it is handled when it is a
     * cancellation or the parent took it.
     */
    private void finish(Object result) {
        List<CompletionListener> rest;
        Throwable cause = result instanceof FailedResult ? ((FailedResult) result).cause : null;
        synchronized (this) {
            rest = new ArrayList<>(listeners);
            listeners.clear();
        }
        boolean cancellation = cause instanceof CancellationException;
        if (cause != null && !cancellation && parent != null) {
            parent.cancel(cause);
        }
        if (cause != null && (cancellation || parent != null)) {
            FailedResult.HANDLED.set((FailedResult) result, 1);
        }
        onFinalState(result);
        tell(rest, cause);
        if (parent != null) {
            parent.childCompleted();
        }
    }

    private void tell(List<CompletionListener> toTell, Throwable cause) {
        for (CompletionListener listener : toTell) {
            try {
                listener.onComplete(cause);
            } catch (Throwable th) {
                handleCompletionFailure(new CoroutineError(th));
            }
        }
    }
}
