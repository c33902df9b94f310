package unnamed;

import android.content.Context;

/* Stand-in for the Flutter engine's plugin binding: the application context and the engine's messenger. */
public final class PluginBinding {
    public final Context applicationContext;
    public final Messenger messenger;

    public PluginBinding(Context applicationContext, Messenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }
}
