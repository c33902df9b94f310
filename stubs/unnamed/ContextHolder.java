package unnamed;

import android.content.Context;

/* Stand-in for the WebView plugin's holder of the context its views are made in. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
