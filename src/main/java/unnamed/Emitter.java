/*
 * Resumable that either tries to emit a value, getting a Marker back, or dispatches it.
 */
package unnamed;

public interface Emitter extends Resumable {
    Marker tryEmit(Object value, CancelCallback continuationCallback);

    void dispatch(Object value);
}
