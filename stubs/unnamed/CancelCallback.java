package unnamed;

/* Stand-in for kotlinx.coroutines' onCancellation callback. */
public interface CancelCallback {
    void onCancel(Throwable cause);
}
