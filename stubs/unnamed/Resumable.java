package unnamed;

/*
 * Stand-in for Kotlin's Continuation: resumeWith takes a value or a FailureResult.
 */
public interface Resumable {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
