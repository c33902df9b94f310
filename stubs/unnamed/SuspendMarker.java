package unnamed;

/* Stand-in for Kotlin's CoroutineSingletons: COROUTINE_SUSPENDED is what a suspended block returns. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
