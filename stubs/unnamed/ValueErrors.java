package unnamed;

/* Stand-in for Kotlin's require(...) failure: raises IllegalArgumentException. */
public final class ValueErrors {
    private ValueErrors() {
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
