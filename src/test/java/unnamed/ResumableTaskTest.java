/*
 * Checks the three modes of ResumableTask when the job it watches completes. Mode 0 cancels a
 * child continuation, mode 1 passes the failure to an ErrorCallback, and any other mode resumes a
 * waiting job with the value or the failure.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CancellationException;
import org.junit.Test;

public class ResumableTaskTest {
    final CancellationException cause = new CancellationException();

    @Test
    public void modeZeroCancelsTheChildContinuation() {
        // Only mode 0 reports isOnCancelling as true; mode 1 is checked as false below.
        assertTrue(new ResumableTask(null, 0).isOnCancelling());
        AbstractCoroutineTest.Run job = AbstractCoroutineTest.job(), reused = AbstractCoroutineTest.job();
        new CancellableTask(job).attachToParent();
        job.cancel(cause);
        assertSame(cause, job.failure);

        // Here the DispatchedCall's reusable slot is already claimed, so cancelling stores the
        // cause in that slot instead of failing the job. That is why reused.failure stays null.
        DispatchedCall call = new DispatchedCall(Runnable::run, reused);
        DispatchedCall.reusableUpdater.set(call, Symbols.claimed);
        new CancellableTask(call).attachToParent();
        reused.cancel(cause);
        assertSame(cause, DispatchedCall.reusableUpdater.get(call));
        assertNull(reused.failure);
    }

    @Test
    public void modeOneHandsTheCauseToItsCallback() {
        Throwable[] seen = new Throwable[1];
        AbstractCoroutineTest.Run job = AbstractCoroutineTest.job();
        ResumableTask task = new ResumableTask((ErrorCallback) failure -> seen[0] = failure, 1);
        assertFalse(task.isOnCancelling());
        job.invokeOnCompletion(task);
        // A FailureResult completes the job with cause, and the handler passes that same object on
        // unchanged.
        job.resumeWith(new FailureResult(cause));
        assertSame(cause, seen[0]);
    }

    @Test
    public void otherModesResumeTheAwaiterWithTheOutcome() {
        AbstractCoroutineTest.Run job = AbstractCoroutineTest.job(), waiter = AbstractCoroutineTest.job(), failed = AbstractCoroutineTest.job(), failWaiter = AbstractCoroutineTest.job();
        job.invokeOnCompletion(new ResumableTask(new CancellableTask(waiter), 2));
        failed.invokeOnCompletion(new ResumableTask(new CancellableTask(failWaiter), 2));
        job.resumeWith("v");
        failed.resumeWith(new FailureResult(cause));
        assertEquals("v", waiter.value);
        assertSame(cause, failWaiter.failure);
    }
}
