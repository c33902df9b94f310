package unnamed;

/* Stand-in for Kotlin's closeFinally (AutoCloseableKt): closes a resource after a failure without hiding it. */
public final class CloseUtils {
    private CloseUtils() {
    }

    /** Closes the resource; a failure to close is added to cause as suppressed, or thrown when cause is null. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                // Non-runtime failures get wrapped here; Kotlin rethrows the close failure itself.
                throw closeError instanceof RuntimeException ? (RuntimeException) closeError : new RuntimeException(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }
}
