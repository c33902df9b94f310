package unnamed;

/* Stand-in for Kotlin's intrinsics (Intrinsics): null-safe equality and the uninitialized-property error. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String propertyName) {
        // Throws IllegalStateException, where Kotlin throws UninitializedPropertyAccessException
        // with the same message.
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /* Stand-ins for kotlinx.coroutines' job symbols: tryComplete's answer while a job waits for its
     * children, and the box of a null final value (a null job state means not yet complete). */
    public static final Object COMPLETING_PENDING = new Marker("COMPLETING_PENDING");
    public static final Object NULL_STATE = new Marker("NULL_STATE");

    /** A job state as its value. */
    public static Object unwrapState(Object state) {
        return state == NULL_STATE ? null : state;
    }
}
