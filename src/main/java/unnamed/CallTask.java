package unnamed;

import java.io.File;

/** The plugin's calls that need only their arguments: 1 freeDiskBytes. */
public final class CallTask implements ValueSupplier {
    public final PlatformCall call;
    public final int kind;

    public CallTask(PlatformCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    /** freeDiskBytes: the bytes available to the app on the file system holding "path", the storage directory. */
    @Override
    public Object produce() {
        String path = (String) call.argument("path");
        path.getClass();
        return new File(path).getUsableSpace();
    }
}
