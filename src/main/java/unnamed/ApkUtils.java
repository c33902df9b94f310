/*
 * Two unrelated helpers share this class. compareNativeLibs lists the native library differences
 * between the installed APK and a patch APK, using nativeLibs to index each archive's lib/<abi>/
 * entries by CRC-32 and size. displayListeners pulls DisplayManager's listeners out by reflection
 * through readField.
 */
package unnamed;

import android.hardware.display.DisplayManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * APK helpers of the plugin, and the WebView plugin's helper that reads the DisplayManager's
 * registered listeners (one class in the app under both uses).
 */
public final class ApkUtils {
    private ApkUtils() {
    }

    /**
     * One reason for each native library under lib/<abi>/, libapp.so aside, that the patch lacks,
     * adds, or carries with other content (CRC-32 or size) than the installed APK.
     */
    public static List<String> compareNativeLibs(File installedApk, File patchApk, String abi) throws IOException {
        // Both archives are indexed before comparing; an IOException on either ends the call with
        // no reasons.
        Map<String, String> installed = nativeLibs(installedApk, abi);
        Map<String, String> patch = nativeLibs(patchApk, abi);
        List<String> reasons = new ArrayList<>();
        // TreeMap order puts the installed side's reasons in name order, followed by additions.
        // Installed {a, b} against patch {b changed, c} gives "a is missing", "b differs", "c is
        // added".
        installed.forEach((name, content) -> {
            if (!patch.containsKey(name)) {
                reasons.add(name + " is missing in the patch");
            } else if (!patch.get(name).equals(content)) {
                reasons.add(name + " differs in the patch");
            }
        });
        patch.keySet().stream().filter(name -> !installed.containsKey(name))
                .forEach(name -> reasons.add(name + " is added in the patch"));
        return reasons;
    }

    /** Name to "crc:size" of each file under lib/<abi>/ other than libapp.so. */
    private static Map<String, String> nativeLibs(File apk, String abi) throws IOException {
        String dir = "lib/" + abi + "/";
        // Each entry's content is the string "crc:size", so a change in either the checksum or the
        // size makes the values differ.
        Map<String, String> libs = new TreeMap<>();
        try (ZipFile zip = new ZipFile(apk)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                // libapp.so is left out because it is the library code push swaps, so it may
                // differ freely.
                if (name.startsWith(dir) && !entry.isDirectory() && !name.equals(dir + "libapp.so")) {
                    libs.put(name, entry.getCrc() + ":" + entry.getSize());
                }
            }
        }
        return libs;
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
            // Listeners gathered before the failure are discarded, so the caller gets either every
            // listener or none.
            listeners.clear();
        }
        return listeners;
    }

    private static Object readField(Object owner, Class type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // Needed because these are private fields of platform classes.
        field.setAccessible(true);
        return field.get(owner);
    }
}
