package unnamed;

/* Stand-in for a Kotlin (Throwable) -> Unit callback. */
public interface ErrorCallback {
    void onError(Throwable cause);
}
