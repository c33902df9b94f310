package unnamed;

import android.view.View;
import io.flutter.plugin.platform.a;

/* Stand-in for the Flutter platform-view helper that keeps a view and the action it posts on it. */
public final class ViewPostTarget {
    public final View view;
    public final a action;

    public ViewPostTarget(View view, a action) {
        this.view = view;
        this.action = action;
    }
}
