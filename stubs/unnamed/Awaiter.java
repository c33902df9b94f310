package unnamed;

/* Stand-in for kotlinx.coroutines' CancellableContinuation: resume takes a ValueResult. */
public interface Awaiter {
    void resume(Object result);
}
