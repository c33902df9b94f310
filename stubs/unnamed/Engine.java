package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/*
 * Stand-in for the Flutter engine's start with an AOT library path (the app's compiled Dart code,
 * libapp.so): started with staged code, the engine maps that code's libapp.so read-only into the
 * process, as the dynamic loader maps a library, keeps it mapped while it runs, and reports the
 * code it loaded back to the plugin. Without staged code it runs the APK's own library, which
 * this stand-in does not map.
 */
public final class Engine {
    public final Messenger messenger = new Messenger();
    public final MappedByteBuffer library;

    public Engine(Context context, StagedCode code) throws IOException {
        if (code == null) {
            library = null;
        } else {
            File file = new File(code.directoryIn(UpdCodeChecks.getUpdateDir(context).dir), "libapp.so");
            try (FileChannel channel = FileChannel.open(file.toPath())) {
                library = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        }
        UpdCodeChecks.stagedCode = code;
    }
}
