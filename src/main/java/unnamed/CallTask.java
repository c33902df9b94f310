/*
 * Answers freeDiskBytes from the call's own arguments, returning a byte count for the file system
 * that holds the given path.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

/** The plugin's call that needs only its arguments: freeDiskBytes. */
public final class CallTask implements ValueSupplier {
    public final PlatformCall call;

    public CallTask(PlatformCall call) {
        this.call = call;
    }

    /** freeDiskBytes: the bytes available to the app on the file system holding "path", the storage directory. */
    @Override
    public Object produce() {
        // A missing path throws NullPointerException; when run through BackgroundCall, that
        // becomes the error reply.
        String path = (String) Objects.requireNonNull(call.argument("path"));
        // getUsableSpace gives 0 when the path names no existing file system entry.
        return new File(path).getUsableSpace();
    }
}
