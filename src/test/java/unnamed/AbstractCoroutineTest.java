/*
 * Exercises AbstractCoroutine through Run, a subclass that records the value or failure passed to
 * its completion hooks. Each test builds coroutines on ExecutionContext.EMPTY or on a context with
 * a list-backed Executor, and starts them with a block whose outcome is a value or a thrown
 * exception. It then checks the recorded fields. Children are built on a parent's
 * coroutineContext, and the parent-child tests rely on that link.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.StartMode.*;

import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class AbstractCoroutineTest {
    /**
     * Records what the base class delivers to its two completion hooks, so tests can assert on it.
     */
    static class Run extends AbstractCoroutine {
        Object value;
        Throwable failure;
        boolean handled;

        Run(ExecutionContext context) {
            super(context, true);
        }

        @Override
        public void handleValue(Object value) {
            this.value = value;
        }

        @Override
        public void handleException(Throwable failure, boolean handled) {
            this.failure = failure;
            this.handled = handled;
        }
    }

    static Run job() {
        return new Run(ExecutionContext.EMPTY);
    }

    /**
     * Set only when a block's body really runs, so a test can tell whether it ran and on which
     * thread.
     */
    Thread ranOn;

    /**
     * Builds a continuation whose body returns outcome, or throws outcome when it is a
     * RuntimeException.
     */
    LambdaContinuation block(Object outcome) {
        return new LambdaContinuation() {
            @Override
            public Object invokeSuspend(Object result) {
                if (result instanceof FailureResult) {
                    return result; // as compiled code does, a failed resume skips the body
                }
                ranOn = Thread.currentThread();
                if (outcome instanceof RuntimeException) {
                    throw (RuntimeException) outcome;
                }
                return outcome;
            }
        };
    }

    @Test
    public void eachStartModeRunsItsWay() {
        List<Runnable> queue = new ArrayList<>();
        // Casting the method reference to Executor adds a dispatcher that only queues tasks;
        // nothing runs until the test takes one from the list and runs it.
        ExecutionContext context = ExecutionContext.EMPTY.plus((Executor) queue::add);
        for (StartMode mode : new StartMode[] {DEFAULT, ATOMIC}) {
            Run run = new Run(context), cancelledInQueue = new Run(context);
            run.dispatchStart(mode, run, block("v"));
            cancelledInQueue.dispatchStart(mode, cancelledInQueue, block("v"));
            // Cancelled while its start task still waits in the queue.
            cancelledInQueue.cancel(null);
            // Neither body has run yet, since both starts were only queued.
            assertNull(ranOn);
            queue.remove(0).run();
            assertEquals("v", run.value);
            ranOn = null;
            queue.remove(0).run();
            // Under ATOMIC the queued body still runs despite the cancel; under DEFAULT it is
            // skipped. Either way the job ends with a CancellationException.
            assertEquals(mode == ATOMIC, ranOn != null);
            assertTrue(cancelledInQueue.failure instanceof CancellationException);
            ranOn = null;
        }
        Run lazy = new Run(context), now = new Run(context);
        // LAZY queues nothing, and UNDISPATCHED runs the body at once on the calling thread, which
        // is why the queue stays empty.
        lazy.dispatchStart(LAZY, lazy, block("v"));
        now.dispatchStart(UNDISPATCHED, now, block("w"));
        assertEquals("w", now.value);
        assertSame(Thread.currentThread(), ranOn);
        assertTrue(queue.isEmpty());
    }

    @Test
    public void failuresReachHandleException() {
        RuntimeException boom = new RuntimeException();
        Run run = job(), cancelled = job();
        // An exception thrown by the body reaches handleException with handled false.
        run.dispatchStart(UNDISPATCHED, run, block(boom));
        assertSame(boom, run.failure);
        assertFalse(run.handled);
        // Cancelling before the start makes the start report a cancellation whose message ends in
        // "was cancelled", flagged as handled.
        cancelled.cancel(null);
        cancelled.dispatchStart(DEFAULT, cancelled, block("v"));
        assertTrue(cancelled.failure.getMessage().endsWith("was cancelled"));
        assertTrue(cancelled.handled);
        // An executor that refuses every task: dispatchStart rethrows the rejection and also
        // records it as the job's failure.
        Run refused = new Run(ExecutionContext.EMPTY.plus((Executor) task -> {
            throw new RejectedExecutionException();
        }));
        assertThrows(RejectedExecutionException.class, () -> refused.dispatchStart(DEFAULT, refused, block("v")));
        assertTrue(refused.failure instanceof RejectedExecutionException);
    }

    @Test
    public void parentsWaitForChildrenAndFinishOnce() {
        // child shares scope's context, so scope's value is delivered only once the child has
        // completed too.
        Run scope = job(), child = new Run(scope.coroutineContext);
        scope.resumeWith(1);
        child.resumeWith("c");
        assertEquals(1, scope.value);
        // Cleared so that any second completion of scope would show up.
        scope.value = null;
        // A child attached after the parent has finished is cancelled at once and does not deliver
        // the parent's value again.
        Run late = new Run(scope.coroutineContext);
        late.resumeWith("x");
        assertTrue(late.failure instanceof CancellationException);
        assertNull(scope.value);

        Run parent = job(), kid = new Run(parent.coroutineContext);
        CancellationException stop = new CancellationException();
        parent.resumeWith(5);
        // Cancelling a parent that is still waiting on its child replaces the pending value; once
        // the kid finishes, only the cancellation cause is delivered.
        parent.cancel(stop);
        kid.resumeWith("k");
        assertNull(parent.value);
        assertSame(stop, parent.failure);
    }

    @Test
    public void aFailedChildCancelsItsParent() {
        RuntimeException boom = new RuntimeException();
        Run parent = job(), failing = new Run(parent.coroutineContext), sibling = new Run(parent.coroutineContext);
        // The failing child reports handled true because the parent takes the exception. The
        // parent cancels the sibling with the same cause and finally completes with it, handled
        // false.
        failing.resumeWith(new FailureResult(boom));
        assertTrue(failing.handled);
        assertSame(boom, sibling.getCancelCause());
        sibling.resumeWith("s");
        parent.resumeWith("p");
        assertSame(boom, parent.failure);
        assertFalse(parent.handled);
    }
}
