/*
 * Checks each UpdPlugin method call and its network event stream, with the plugin attached to a
 * test Messenger before every test. call() hands each call straight to onMethodCall and waits for
 * its single reply, so methods that reply later are covered too.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class UpdPluginTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final Messenger messenger = new Messenger();
    private final UpdPlugin plugin = new UpdPlugin();

    @Before
    public void attach() {
        // Attaching registers the plugin's channels on messenger, where the network test listens.
        plugin.onAttachedToEngine(new PluginBinding(context, messenger));
    }

    /** The call's reply: its value, "error: <message>" or "notImplemented", waiting for async ones. */
    private Object call(String method, Object arguments) throws InterruptedException {
        List<Object> replies = new ArrayList<>();
        plugin.onMethodCall(new PlatformCall(method, arguments), new ChannelResult() {
            public void reply(Object value) {
                replies.add(value);
            }

            public void error(String code, String message, Object details) {
                replies.add("error: " + message);
            }

            public void replyNotImplemented() {
                replies.add("notImplemented");
            }
        });
        // Polls up to 500 times at 10 ms, idling the main looper each round so replies posted to
        // it are delivered.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Exactly one reply is required, so a call that answers twice or never answers fails here.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void storageDirectoryIsCreatedUnderNoBackup() throws Exception {
        String dir = (String) call("storageDirectory", null);
        // The directory is "upd" under the no-backup files directory, and the call creates it.
        assertEquals(new File(context.getNoBackupFilesDir(), "upd").getAbsolutePath(), dir);
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    public void inspectApkOfNoApkIsInvalidAndWithoutPathAnError() throws Exception {
        File text = new File(context.getCacheDir(), "not.apk");
        Files.writeString(text.toPath(), "no zip");
        // A file that is not a zip gives valid false rather than an error.
        assertEquals(Map.of("valid", false), call("inspectApk", Map.of("path", text.getPath())));
        // Without a path argument, the call answers with an error.
        assertTrue(((String) call("inspectApk", Map.of())).startsWith("error: "));
    }

    @Test
    public void installedPackageDescribesThisApp() throws Exception {
        // installedPackage reports this app's package name and the path of its installed APK.
        Map<?, ?> info = (Map<?, ?>) call("installedPackage", null);
        assertEquals(context.getPackageName(), info.get("packageName"));
        assertEquals(context.getApplicationInfo().sourceDir, info.get("sourceDir"));
    }

    @Test
    public void freeDiskBytesOfTheStorageDirectory() throws Exception {
        // storageDirectory is called first, so the path asked about already exists.
        long free = (Long) call("freeDiskBytes", Map.of("path", call("storageDirectory", null)));
        assertTrue(free > 0);
    }

    @Test
    public void networkAndItsStream() throws Exception {
        // The first reply describes Robolectric's active network as cellular, metered and not
        // validated.
        assertEquals(Map.of("type", "cellular", "metered", true, "validated", false), call("network", null));
        List<Object> events = new ArrayList<>();
        messenger.listen("dev.updplatform/upd_android/network", null, new EventSink() {
            public void success(Object event) {
                events.add(event);
            }

            public void error(String code, String message, Object details) {
            }

            public void endOfStream() {
            }
        });
        var cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Listening registers exactly one callback with ConnectivityManager.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // The callback is driven directly, first with a wifi, not-metered capability change and
        // then with loss of the network; each gives one event.
        plugin.networkCallback.onCapabilitiesChanged(cm.getActiveNetwork(), wifi);
        plugin.networkCallback.onLost(cm.getActiveNetwork());
        // Events arrive through the main looper, which is idled before the check.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(Map.of("type", "wifi", "metered", false, "validated", false),
                Map.of("type", "none", "metered", false, "validated", false)), events);
        // Cancelling the stream clears networkCallback and unregisters it from
        // ConnectivityManager.
        messenger.cancel("dev.updplatform/upd_android/network", null);
        assertNull(plugin.networkCallback);
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void deviceInfo() throws Exception {
        Map<?, ?> info = (Map<?, ?>) call("deviceInfo", null);
        // Robolectric runs at API 35 here.
        assertEquals(35, info.get("sdkInt"));
        assertEquals(List.of(Build.SUPPORTED_ABIS), info.get("abis"));
        assertEquals(Build.VERSION.RELEASE, info.get("release"));
    }

    @Test
    public void installPermissions() throws Exception {
        assertEquals(false, call("canRequestPackageInstalls", null));
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, call("canRequestPackageInstalls", null));
        // canInstallUnattended turns true only after the app holds
        // UPDATE_PACKAGES_WITHOUT_USER_ACTION and is recorded as its own installer.
        assertEquals(false, call("canInstallUnattended", null));
        shadowOf(context).grantPermissions("android.permission.UPDATE_PACKAGES_WITHOUT_USER_ACTION");
        String self = context.getPackageName();
        shadowOf(context.getPackageManager()).setInstallSourceInfo(self, self, self);
        assertEquals(true, call("canInstallUnattended", null));

        // The call replies null and opens the unknown-sources settings screen for this app's
        // package URI.
        assertNull(call("openInstallPermissionSettings", null));
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started.getAction());
        assertEquals("package:" + self, started.getDataString());
    }

    @Test
    public void unknownMethodIsNotImplemented() throws Exception {
        // An unknown method name gets replyNotImplemented.
        assertEquals("notImplemented", call("noSuchMethod", null));
    }
}
