package unnamed;

/* Stand-in for Kotlin's error(message) helper: raises IllegalStateException. */
public final class StateErrors {
    private StateErrors() {
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
