/*
 * Runs a script of channel calls against UpdPlugin inside a Robolectric test and prints what comes
 * back. run can first register the APK named by -Dapk as the installed package, then calls start.
 * For each script line it either plays a device action through device or invokes the channel. It
 * then pumps the main looper until a reply arrives, and reports any started activity, a killed
 * process and a running transfer worker. start builds the engine, binding and plugin in the order
 * code push needs, and attaches a printing sink to both event streams; run calls it again after
 * every kill. After the script, a Wi-Fi change is simulated so the network stream emits an event.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dev.updplatform.upd_android.UpdCodePush;
import com.sun.net.httpserver.HttpServer;
import dev.updplatform.upd_android.BackgroundTransferWorker;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

/**
 * Plays the Flutter engine's part for UpdPlugin under Robolectric: attaches it, listens on its
 * streams, sends each call of the file named by -Dcalls (a method, then its arguments as JSON)
 * and prints every reply, error and event. -Dapk names the APK the app runs from. The app starts as
 * code push needs: UpdCodePush.prepare, then the engine with the pending code, then the plugin;
 * when a call ends the process (codePushActivate), the app starts again the same way.
 * Lines of "device.<action> {arguments}" play what the device does instead (see device).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdPluginExample {
    /**
     * Method channel name; the event streams are this name followed by "/network" and "/install".
     */
    private static final String CHANNEL = "dev.updplatform/upd_android";
    /**
     * The one application context, shared by every start, so state the plugin keeps in it survives
     * a simulated restart.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These three fields are replaced on each start; the old plugin is detached first.
     */
    private Engine engine;
    private PluginBinding binding;
    private UpdPlugin plugin;

    /**
     * prepare must run before the Engine is built, because the engine takes
     * UpdCodeChecks.pendingCode, which prepare sets.
     */
    private void start() throws Exception {
        UpdCodePush.prepare(context);
        engine = new Engine(context, UpdCodeChecks.pendingCode);
        binding = new PluginBinding(context, engine.messenger);
        plugin = new UpdPlugin();
        plugin.onAttachedToEngine(binding);
        // Each stream gets its own sink, and every line it prints carries the stream name as a
        // prefix, so events from the two streams can be told apart.
        for (String stream : new String[] {"network", "install"}) {
            engine.messenger.listen(CHANNEL + "/" + stream, null, new EventSink() {
                public void success(Object event) {
                    System.out.println(stream + " event: " + event);
                }

                public void error(String code, String message, Object details) {
                    System.out.println(stream + " error: " + code + ": " + message);
                }

                public void endOfStream() {
                    System.out.println(stream + " ended");
                }
            });
        }
    }

    @Test
    public void run() throws Exception {
        // The empty default means no APK; archiveInfo is then never called and the package manager
        // is left as Robolectric sets it up.
        String apk = System.getProperty("apk", "");
        PackageInfo app = apk.isEmpty() ? null : UpdCodeChecks.archiveInfo(context, apk);
        if (app != null) {
            // Robolectric installs no APK; on a device sourceDir names the installed one, and the
            // package manager describes its manifest, whose first activity is the launcher.
            context.getApplicationInfo().sourceDir = apk;
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            // app.activities must hold at least one entry; its first one is registered as the
            // launcher that MainThreadAction later restarts.
            ComponentName main = new ComponentName(context, app.activities[0].name);
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
            // After this, the package manager answers for this package with the archive's info,
            // version code included.
            shadowOf(context.getPackageManager()).installPackage(app);
        }
        start();
        // Whole numbers arrive as Integer, or Long when larger, as the engine's codec gives them.
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(in -> {
            String number = in.nextString();
            if (!number.matches("-?\\d+")) {
                return Double.parseDouble(number);
            }
            long value = Long.parseLong(number);
            // Casting to int keeps the low 32 bits, so the two values are equal only when the
            // number fits an int. The (Number) casts stop the conditional from widening the int
            // branch to long.
            return value == (int) value ? (Number) (int) value : (Number) value;
        }).create();
        // The calls property must be set; each line is read as it stands.
        for (String line : Files.readAllLines(Path.of(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // Splits into at most two parts, so JSON with spaces stays whole. A line holding only
            // "codePushState" has no arguments and sends null.
            String[] parts = line.trim().split("\\s+", 2);
            Object arguments = parts.length > 1 ? gson.fromJson(parts[1], Object.class) : null;
            // A one-element array lets the anonymous result write to it; null means no reply yet.
            // When several replies arrive, the last one is printed.
            String[] reply = {null};
            ChannelResult result = new ChannelResult() {
                public void reply(Object value) {
                    reply[0] = String.valueOf(value);
                }

                public void error(String code, String message, Object details) {
                    reply[0] = "error " + code + ": " + message;
                }

                public void replyNotImplemented() {
                    reply[0] = "not implemented";
                }
            };
            try {
                if (parts[0].startsWith("device.")) {
                    // Device actions need a JSON object. Any other JSON fails the cast with a
                    // ClassCastException, which the catch below prints as an error reply.
                    device(context, parts[0], (Map<?, ?>) arguments);
                    result.reply("done");
                } else {
                    // The reply may arrive during this call or later, from a runnable the plugin
                    // posts to the main looper.
                    engine.messenger.invoke(CHANNEL, new PlatformCall(parts[0], arguments), result);
                }
            } catch (RuntimeException e) {
                // As the engine does with a handler's throw.
                result.error("error", e.getMessage(), null);
            }
            // Up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30 s. Replies
            // posted from worker threads only run when the looper is idled.
            for (int i = 0; i < 3000 && reply[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(reply[0] == null ? 10 : 0);
            }
            System.out.println(line.trim() + "\n  -> " + (reply[0] == null ? "no reply in 30 s" : reply[0]));
            // One more idle runs whatever the reply itself posted, before started activities are
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the activity it returns, so each line reports at most
            // one and an older one is not reported again.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("  activity started: " + started);
            }
            // Robolectric records the kill instead of ending the JVM. Clearing it keeps later
            // lines from seeing it again, and the old plugin is detached before start rebuilds
            // everything, prepare included.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                ShadowProcess.clearKilledProcesses();
                plugin.onDetachedFromEngine(binding);
                start();
                StagedCode code = UpdCodeChecks.stagedCode;
                System.out.println("  process ended, app started again with " + (code == null ? "its own code" : "build " + code.build));
            }
            // The flag is static and shared with the worker, so this shows a transfer still going
            // on after the call replied.
            if (BackgroundTransferWorker.running.get()) {
                System.out.println("  transfer worker running");
            }
        }
        // The device then joins a Wi-Fi network, so the network stream shows a change.
        System.setProperty("robolectric.notifyCapabilityChanges", "true");
        // The capability change is applied to whichever network is active now.
        var cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // NetworkWatcher posts its event to the main handler, so this idle delivers it to the
        // network sink.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * allowInstalls: the user lets the app install packages. installResult {sessionId, status,
     * message}: the installer's result broadcast for a session. serve {dir, port}: a slow file
     * server on localhost:port, sending dir's files from the Range's start, 64 KiB each 50 ms.
     * sleep {millis}: time passes.
     */
    private static void device(Context context, String action, Map<?, ?> arguments) throws Exception {
        // An unknown action matches no case and does nothing, yet the caller still replies "done".
        switch (action) {
            case "device.allowInstalls":
                shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
                break;
            case "device.installResult":
                // The intent's action must match the one the plugin's receiver listens for.
                // sessionId and status must be whole JSON numbers, which arrive as Integer.
                context.sendBroadcast(new Intent("dev.updplatform.upd_android.INSTALL_RESULT")
                        .putExtra(PackageInstaller.EXTRA_SESSION_ID, (Integer) arguments.get("sessionId"))
                        .putExtra(PackageInstaller.EXTRA_STATUS, (Integer) arguments.get("status"))
                        .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, (String) arguments.get("message")));
                break;
            case "device.serve": {
                // With no executor set, the server handles exchanges on a thread of its own, so
                // the slow writes never block the looper loop in run.
                HttpServer server = HttpServer.create(new InetSocketAddress("localhost", (Integer) arguments.get("port")), 0);
                server.createContext("/", exchange -> {
                    // The request path is resolved inside dir, so "/app.apk" reads dir/app.apk.
                    // The whole file is read on every request.
                    byte[] file = Files.readAllBytes(Path.of((String) arguments.get("dir"), exchange.getRequestURI().getPath()));
                    String range = exchange.getRequestHeaders().getFirst("Range");
                    // Every non-digit is stripped, so "bytes=131072-" gives 131072; a request
                    // without a Range header starts at 0.
                    int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                    // The length counts only the bytes sent. For a 200000-byte file from 131072,
                    // that is 68928 bytes with status 206, in chunks of 65536 and 3392.
                    exchange.sendResponseHeaders(from > 0 ? 206 : 200, file.length - from);
                    try (OutputStream out = exchange.getResponseBody()) {
                        for (int i = from; i < file.length; i += 65536) {
                            out.write(file, i, Math.min(65536, file.length - i));
                            // The 50 ms pause after each chunk caps the rate near 1.3 MB/s. This
                            // leaves time to stop or cancel a transfer halfway.
                            LockSupport.parkNanos(50_000_000);
                        }
                    }
                });
                server.start();
                break;
            }
            case "device.sleep":
                // The cast is to Number, so both the Integer and the Long that the number strategy
                // produces are accepted.
                Thread.sleep(((Number) arguments.get("millis")).longValue());
        }
    }
}
