package unnamed;

/*
 * Stand-in for Kotlin's Throwable.printStackTrace() helper (ExceptionsKt): reports a failure on the error
 * stream and lets the caller go on (AdapterResolver then answers 0).
 */
public final class Exceptions {
    private Exceptions() {
    }

    public static void propagate(Throwable failure) {
        failure.printStackTrace();
    }
}
