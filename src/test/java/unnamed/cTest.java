package unnamed;

import static org.junit.Assert.*;
import static unnamed.StartMode.*;

import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class cTest {
    static class Run extends c {
        Object value;
        Throwable failure;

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
        }
    }

    static Run job() {
        return new Run(ExecutionContext.EMPTY);
    }

    Thread ranOn;

    LambdaContinuation block(Object outcome) {
        return new LambdaContinuation() {
            @Override
            public Object invokeSuspend(Object result) {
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
        ExecutionContext context = ExecutionContext.EMPTY.plus((Executor) queue::add);
        for (StartMode mode : new StartMode[] {DEFAULT, ATOMIC}) {
            Run run = new Run(context);
            run.dispatchStart(mode, run, block("v"));
            assertNull(ranOn);
            queue.remove(0).run();
            assertEquals("v", run.value);
            ranOn = null;
        }
        Run lazy = new Run(context), now = new Run(context);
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
        run.dispatchStart(UNDISPATCHED, run, block(boom));
        assertSame(boom, run.failure);
        cancelled.cancel(null);
        cancelled.dispatchStart(DEFAULT, cancelled, block("v"));
        assertTrue(cancelled.failure.getMessage().endsWith("was cancelled"));
        Run refused = new Run(ExecutionContext.EMPTY.plus((Executor) task -> {
            throw new RejectedExecutionException();
        }));
        assertThrows(RejectedExecutionException.class, () -> refused.dispatchStart(DEFAULT, refused, block("v")));
        assertTrue(refused.failure instanceof RejectedExecutionException);
    }
}
