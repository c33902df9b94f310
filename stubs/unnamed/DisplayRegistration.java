package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;

import java.util.HashSet;
import java.util.Set;

/*
 * Stand-in for the WebView the plugin creates: on creation it registers itself with the DisplayManager as
 * a display listener and keeps the ids of the displays it has heard of.
 */
public final class DisplayRegistration implements DisplayManager.DisplayListener {
    public final Set<Integer> displays = new HashSet<>();

    public DisplayRegistration(DisplayObserver observer) {
        Context context = observer.holder.context;
        ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).registerDisplayListener(this, null);
    }

    @Override
    public void onDisplayAdded(int displayId) {
        displays.add(displayId);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        displays.remove(displayId);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        displays.add(displayId);
    }
}
