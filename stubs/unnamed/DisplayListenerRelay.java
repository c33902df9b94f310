package unnamed;

import android.hardware.display.DisplayManager;

import java.util.List;

/*
 * Stand-in for the WebView plugin's display listeners, which R8 merged into one class told apart by kind
 * (0: the relay that passes each display event on to the listeners it holds).
 */
public final class DisplayListenerRelay implements DisplayManager.DisplayListener {
    public final List<DisplayManager.DisplayListener> listeners;
    public final DisplayManager displayManager;
    public final int kind;

    public DisplayListenerRelay(List<DisplayManager.DisplayListener> listeners, DisplayManager displayManager, int kind) {
        this.listeners = listeners;
        this.displayManager = displayManager;
        this.kind = kind;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        for (DisplayManager.DisplayListener listener : listeners) {
            listener.onDisplayAdded(displayId);
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        for (DisplayManager.DisplayListener listener : listeners) {
            listener.onDisplayRemoved(displayId);
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        for (DisplayManager.DisplayListener listener : listeners) {
            listener.onDisplayChanged(displayId);
        }
    }
}
