package unnamed;

import android.hardware.display.DisplayManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/* Stand-in for the WebView plugin's helper that reads the DisplayManager's registered listeners. */
public final class ApkUtils {
    private ApkUtils() {
    }

    /**
     * The listeners the DisplayManager holds now, read by reflection from its DisplayManagerGlobal (each
     * listener sits in a delegate's mListener). When the fields cannot be read, the list is empty.
     */
    public static ArrayList displayListeners(DisplayManager displayManager) {
        ArrayList listeners = new ArrayList();
        try {
            Object global = readField(displayManager, DisplayManager.class, "mGlobal");
            for (Object delegate : (List) readField(global, global.getClass(), "mDisplayListeners")) {
                listeners.add(readField(delegate, delegate.getClass(), "mListener"));
            }
        } catch (ReflectiveOperationException e) {
            listeners.clear();
        }
        return listeners;
    }

    private static Object readField(Object owner, Class type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
