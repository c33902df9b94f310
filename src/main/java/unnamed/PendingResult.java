/*
 * Pairs a value handle with a callback, and reads the result code from the handle's payload.
 */
package unnamed;

public final class PendingResult {
    public final ValueHandle handle;
    public final Runnable callback;

    public PendingResult(ValueHandle handle, Runnable callback) {
        this.handle = handle;
        this.callback = callback;
    }

    public final Integer getValue() {
        if (handle != null) {
            // The payload must be a ResultInfo, and a null handle yields null instead of a code.
            return Integer.valueOf(((ResultInfo) handle.payload).code);
        }
        return null;
    }
}
