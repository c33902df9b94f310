package unnamed;

/* Stand-in for Kotlin's check(...) failure: raises IllegalStateException. */
public final class Checks {
    private Checks() {
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
