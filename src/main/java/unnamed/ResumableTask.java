/*
 * Completion handler that acts on its target once the job completes. Mode 0 cancels a task with
 * the job's cancellation cause, mode 1 hands the completion cause to an error callback, and any
 * other mode resumes a task with the job's final state. Only mode 0 reports isOnCancelling as
 * true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * mode selects the type of target: 0 is a CancellableTask, 1 is an ErrorCallback, and any other
 * value is a CancellableTask.
 */
public final class ResumableTask extends CompletionListener {
    public final int mode;
    public final Object target;

    public ResumableTask(Object target, int i) {
        super();
        this.mode = i;
        this.target = target;
    }

    @Override
    public final boolean isOnCancelling() {
        switch (mode) {
            case 0:
                return true;
            case 1:
                return false;
        }
        return false;
    }

    @Override
    public final void onComplete(Throwable cause) {
        int i = this.mode;
        Object t = target;
        switch (i) {
            case 0: {
                CancellableTask task = (CancellableTask) t;
                Throwable cancelCause = task.cancellationCause(job());
                if (task.isReusable()) {
                    DispatchedCall call = (DispatchedCall) task.delegate;
                    AtomicReferenceFieldUpdater updater = DispatchedCall.reusableUpdater;
                    // hand the cause to a claimed call; otherwise release it and cancel here
                    release:
                    while (true) {
                        // Each compare-and-set is retried while the state still holds the value it
                        // expected; if the state changes in between, the outer loop reads it
                        // again. A state that is already a Throwable ends the handler without
                        // cancelling.
                        Object state = updater.get(call);
                        Marker claimed = Symbols.claimed;
                        if (ObjectUtils.areEqual(state, claimed)) {
                            do {
                                if (updater.compareAndSet(call, claimed, cancelCause)) {
                                    return;
                                }
                            } while (updater.get(call) == claimed);
                            continue;
                        }
                        if (state instanceof Throwable) {
                            return;
                        }
                        do {
                            if (updater.compareAndSet(call, state, null)) {
                                break release;
                            }
                        } while (updater.get(call) == state);
                    }
                }
                task.cancel(cancelCause);
                // Tasks that are not reusable are also detached after being cancelled.
                if (!task.isReusable()) {
                    task.detach();
                }
                return;
            }
            case 1:
                ((ErrorCallback) t).onError(cause);
                return;
            default:
                JobCore job = job();
                Object state = JobCore.stateUpdater.get(job);
                // A failed job resumes the task with a failure carrying its cause; any other final
                // state is unwrapped and passed on as the result.
                if (state instanceof FailedResult) {
                    ((CancellableTask) t).resumeWith(Results.failure(((FailedResult) state).cause));
                    return;
                } else {
                    ((CancellableTask) t).resumeWith(ObjectUtils.unwrapState(state));
                    return;
                }
        }
    }
}
