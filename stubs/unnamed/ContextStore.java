package unnamed;

import android.content.Context;

/* Stand-in for the messaging plugin's ContextHolder: the application context, set when the plugin starts. */
public final class ContextStore {
    public static Context applicationContext;

    private ContextStore() {
    }
}
