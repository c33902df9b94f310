/*
 * Creates a display registration while finding out which display listeners its construction adds
 * to the system display manager, by taking the listener list before and after. Those newly added
 * listeners are unregistered, and a single relay listener holding them is registered in their
 * place. Every constructor branch null-checks and stores the holder.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;

import java.util.ArrayList;

public final class DisplayObserver {
    public final ContextHolder holder;

    public DisplayObserver(ContextHolder holder, int kind) {
        switch (kind) {
            case 1:
                // getClass serves as a null check, so a null holder throws NullPointerException
                // here.
                holder.getClass();
                this.holder = holder;
                break;
            case 2:
                holder.getClass();
                this.holder = holder;
                break;
            case 3:
                holder.getClass();
                this.holder = holder;
                break;
            case 4:
                holder.getClass();
                this.holder = holder;
                break;
            case 5:
                holder.getClass();
                this.holder = holder;
                break;
            case 6:
                holder.getClass();
                this.holder = holder;
                break;
            default:
                holder.getClass();
                this.holder = holder;
                break;
        }
    }

    public DisplayRegistration observeDisplays() {
        DisplayManager displayManager = (DisplayManager) this.holder.context.getSystemService(Context.DISPLAY_SERVICE);
        // This is the snapshot taken before construction, and its difference with the later
        // snapshot is what the registration added; if before holds A and after holds A, B, C, only
        // B and C are moved behind the relay.
        ArrayList listenersBefore = ApkUtils.displayListeners(displayManager);
        DisplayRegistration registration = new DisplayRegistration(this);
        ArrayList addedListeners = ApkUtils.displayListeners(displayManager);
        addedListeners.removeAll(listenersBefore);
        // Listeners added by the registration are replaced with a relay.
        if (!addedListeners.isEmpty()) {
            int size = addedListeners.size();
            int i = 0;
            while (i < size) {
                Object obj = addedListeners.get(i);
                i++;
                // Each added listener is unregistered, so it gets events only through the relay.
                displayManager.unregisterDisplayListener((DisplayManager.DisplayListener) obj);
            }
            // One relay, given the whole added list, is registered for them all.
            displayManager.registerDisplayListener(new DisplayListenerRelay(addedListeners, displayManager, 0), null);
        }
        // The registration is returned whether or not any listener was added.
        return registration;
    }
}
