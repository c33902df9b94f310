package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/*
 * Stand-in for kotlinx.coroutines' DispatchedContinuation: resumes its continuation through the
 * dispatcher. Its reusable slot (reusableUpdater) holds Symbols.claimed while a reusable
 * continuation has claimed it, or a cancel cause handed to it.
 */
public final class DispatchedCall implements Resumable {
    public static final AtomicReferenceFieldUpdater<DispatchedCall, Object> reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedCall.class, Object.class, "reusable");
    private volatile Object reusable;
    public final Executor dispatcher;
    public final Resumable continuation;

    public DispatchedCall(Executor dispatcher, Resumable continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public ExecutionContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Always resumes through the executor in this stub; kotlinx.coroutines'
        // DispatchedContinuation resumes in place when its dispatcher needs no dispatch.
        dispatcher.execute(() -> continuation.resumeWith(result));
    }
}
