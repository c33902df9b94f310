package unnamed;

/*
 * Stand-in for Kotlin's SuspendLambda: a suspend block that is also the continuation running it.
 * create gives a copy bound to its completion and receiver; resuming it runs invokeSuspend and hands
 * the outcome (a thrown failure as a FailureResult) to the completion, unless the block suspended.
 */
public abstract class LambdaContinuation implements SuspendBlock, Resumable, Cloneable {
    public Resumable completion;
    public Object receiver;

    /** The block's body; result is what the block was resumed with. */
    public abstract Object invokeSuspend(Object result);

    public final Resumable create(Resumable completion, Object receiver) {
        LambdaContinuation copy;
        try {
            copy = (LambdaContinuation) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        copy.completion = completion;
        copy.receiver = receiver;
        return copy;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((LambdaContinuation) create((Resumable) completion, receiver)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ExecutionContext getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable th) {
            outcome = new FailureResult(th);
        }
        // The outcome is handed on by a direct call, so chained blocks nest on the stack; Kotlin's
        // BaseContinuationImpl walks such a chain in a loop.
        completion.resumeWith(outcome);
    }
}
