/*
 * Checks that observing displays adds exactly one DisplayListenerRelay to the DisplayManager, and
 * that a display added afterwards reaches the registration. Listener lists from before and after
 * are compared, so listeners that already existed are ignored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class DisplayObserverTest {
    @Test
    public void oneRelayPassesDisplayEventsToTheRegistration() {
        Context context = RuntimeEnvironment.getApplication();
        DisplayManager displayManager = context.getSystemService(DisplayManager.class);
        ArrayList before = ApkUtils.displayListeners(displayManager);
        DisplayRegistration registration = new DisplayObserver(new ContextHolder(context), 0).observeDisplays();
        ArrayList added = ApkUtils.displayListeners(displayManager);
        added.removeAll(before);
        assertEquals(1, added.size());
        assertTrue(added.get(0) instanceof DisplayListenerRelay);

        // The new display's event arrives through the main looper, so the looper must be idled
        // before the id shows up in the registration.
        int id = ShadowDisplayManager.addDisplay("w100dp-h200dp");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(registration.displays.contains(id));
    }
}
