package unnamed;

import java.io.File;

/** The plugin's call that needs only its arguments: freeDiskBytes. */
public final class CallTask implements ValueSupplier {
    public final PlatformCall call;

    public CallTask(PlatformCall call) {
        this.call = call;
    }

    /** freeDiskBytes: the bytes available to the app on the file system holding "path", the storage directory. */
    @Override
    public Object produce() {
        String path = (String) call.argument("path");
        path.getClass();
        return new File(path).getUsableSpace();
    }
}
