package unnamed;

/* Stand-in for the keys of kotlinx.coroutines' Job and Kotlin's ContinuationInterceptor. */
public enum ContextKeys {
    JOB, INTERCEPTOR
}
