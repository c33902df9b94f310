package unnamed;

/* Stand-in for Kotlin's require(...) failure as WorkManager's builders use it: raises IllegalArgumentException. */
public final class Failures {
    private Failures() {
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
