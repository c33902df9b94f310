/*
 * Drives the plugin through its method channel under Robolectric: installing APK files through a
 * PackageInstaller session, and scheduling, resuming and cancelling a background download. The
 * test class is its own reply and event sink and gathers replies and install events in lists. call
 * sends a method and idles the main looper until a reply arrives or about five seconds pass. A
 * shadow session records each file written by name, and a local HTTP server streams a random
 * 300000-byte payload.
 */
package unnamed;

import static android.content.pm.PackageInstaller.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import dev.updplatform.upd_android.BackgroundTransferWorker;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowPackageInstaller;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstallAndTransferTest.Recording.class)
public class InstallAndTransferTest implements ChannelResult, EventSink {
    @Implements(Session.class)
    public static class Recording extends ShadowPackageInstaller.ShadowSession {
        /**
         * Static, so recorded files outlive any one session object; the TreeMap keeps toString in
         * name order.
         */
        static final Map<String, OutputStream> files = new TreeMap<>();

        @Implementation
        protected OutputStream openWrite(String name, long offset, long length) {
            // Each write gets a fresh buffer, replacing any earlier one with the same name.
            files.put(name, new ByteArrayOutputStream());
            return files.get(name);
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();
    private final Messenger messenger = new Messenger();
    private final List<Object> replies = new ArrayList<>(), events = new ArrayList<>();
    private final Path dir = context.getCacheDir().toPath();
    private final byte[] data = new byte[300000];

    {
        // Attaching the plugin registers its handlers on this messenger; the test then listens on
        // the install event stream as its sink.
        new UpdPlugin().onAttachedToEngine(new PluginBinding(context, messenger));
        messenger.listen("dev.updplatform/upd_android/install", null, this);
        // The fixed seed 5 gives the same payload on every run.
        new Random(5).nextBytes(data);
    }

    public void reply(Object value) {
        replies.add(value);
    }

    public void success(Object event) {
        events.add(event);
    }

    public void error(String code, String message, Object details) {}
    public void replyNotImplemented() {}
    public void endOfStream() {}

    private List<Object> call(String method, Object arguments) throws Exception {
        replies.clear();
        messenger.invoke("dev.updplatform/upd_android", new PlatformCall(method, arguments), this);
        // Polls up to 500 times, 10 ms apart, idling the main looper each time so replies posted
        // there arrive.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return replies;
    }

    private void result(int status, Intent intent) {
        // Sends the installer's result broadcast with the given status, then idles so the receiver
        // runs.
        context.sendBroadcast(intent.setAction("dev.updplatform.upd_android.INSTALL_RESULT").putExtra(EXTRA_STATUS, status));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void installs() throws Exception {
        var pm = shadowOf(context.getPackageManager());
        pm.setCanRequestPackageInstalls(false); // kept across tests
        Files.writeString(dir.resolve("b"), "b");
        Files.writeString(dir.resolve("s"), "s");
        var args = new HashMap<String, Object>(Map.of("paths", List.of(dir + "/b", dir + "/s")));
        // Without permission to request installs, install replies only permissionRequired.
        assertEquals(List.of(Map.of("status", "permissionRequired")), call("install", args));
        pm.setCanRequestPackageInstalls(true);
        var reply = (Map<?, ?>) call("install", args).get(0);
        assertEquals("committed", reply.get("status"));
        // The first path is written as base.apk and the second as split_1.apk, each holding its
        // file's contents.
        assertEquals("{base.apk=b, split_1.apk=s}", Recording.files.toString());
        int id = (Integer) reply.get("sessionId");
        events.clear(); // Robolectric's commit sent it bare
        result(STATUS_SUCCESS, new Intent().putExtra(EXTRA_SESSION_ID, id));
        result(STATUS_FAILURE, new Intent().putExtra(EXTRA_SESSION_ID, id).putExtra(EXTRA_STATUS_MESSAGE, "full"));
        // Each result becomes an event with the numeric status, the session id and the status
        // message, null when absent.
        assertEquals("[{status=0, sessionId=" + id + ", message=null}, {status=1, sessionId=" + id + ", message=full}]", events.toString());

        var confirm = new Intent().putExtra(Intent.EXTRA_INTENT, new Intent());
        // A pending-user-action result flagged unattended starts no activity; without the flag the
        // confirmation intent is started with FLAG_ACTIVITY_NEW_TASK.
        result(STATUS_PENDING_USER_ACTION, new Intent(confirm).putExtra("dev.updplatform.upd_android.UNATTENDED", true));
        assertNull(shadowOf(context).getNextStartedActivity());
        result(STATUS_PENDING_USER_ACTION, confirm);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(context).getNextStartedActivity().getFlags());

        args.put("unattended", true);
        // An unattended install replies deferred, and afterwards exactly one session exists.
        assertEquals(List.of(Map.of("status", "deferred")), call("install", args));
        assertEquals(1, context.getPackageManager().getPackageInstaller().getAllSessions().size());
        pm.setCanRequestPackageInstalls(false);
    }

    /** Serves data for app.apk.url from the Range's start, 1000 bytes a pause. */
    private void serve(long pauseNanos) throws Exception {
        var server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The Range header's digits give the start offset, so a header of bytes=7000- gives
            // 7000; the reply is a 206 with the remaining length.
            int from = Integer.parseInt(exchange.getRequestHeaders().getFirst("Range").replaceAll("\\D", ""));
            exchange.sendResponseHeaders(206, data.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < data.length; i += 1000) {
                    out.write(data, i, Math.min(1000, data.length - i));
                    out.flush();
                    // The pause per 1000-byte chunk sets the speed: 20 microseconds lets a
                    // transfer finish quickly, while 20 milliseconds keeps it running long enough
                    // to cancel.
                    LockSupport.parkNanos(pauseNanos);
                }
            }
        });
        server.start();
        // The worker reads the download address from app.apk.url in the storage directory.
        Files.writeString(dir.resolve("app.apk.url"), "http://localhost:" + server.getAddress().getPort());
    }

    private Object schedule() throws Exception {
        return call("scheduleBackgroundTransfer", Map.of("storageDirectory", dir.toString(), "unmeteredOnly", false)).get(0);
    }

    @Test
    public void transferResumesDownloads() throws Exception {
        // Nothing serves port 1, so doWork returns RETRY.
        Files.writeString(dir.resolve("app.apk.url"), "http://localhost:1");
        assertEquals(Worker.Result.RETRY, new BackgroundTransferWorker(new WorkInput(Map.of("storage", dir.toString()))).doWork());
        serve(20_000);
        // A 7000-byte partial file exists, so the download resumes from offset 7000, yet app.apk
        // must still equal the whole payload.
        Files.write(dir.resolve("app.apk.part"), Arrays.copyOf(data, 7000));
        // Scheduling twice replies true both times.
        assertEquals(List.of(true, true), List.of(schedule(), schedule()));
        // The url file disappears when the transfer is done; this waits up to about five seconds
        // for that.
        for (int i = 0; i < 500 && Files.exists(dir.resolve("app.apk.url")); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(data, Files.readAllBytes(dir.resolve("app.apk")));
        // Without storageDirectory the call throws NullPointerException and sends no reply.
        assertThrows(NullPointerException.class, () -> call("scheduleBackgroundTransfer", Map.of()));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void cancelStopsTheWorker() throws Exception {
        // Cancelling with nothing scheduled still replies true.
        assertEquals(List.of(true), call("cancelBackgroundTransfer", null));
        serve(20_000_000);
        schedule();
        var part = dir.resolve("app.apk.part").toFile();
        // Waits until the first bytes reach the partial file.
        for (int i = 0; i < 500 && part.length() == 0; i++) {
            Thread.sleep(10);
        }
        // Cancel waits up to waitMillis; at 20 ms per 1000 bytes the 300000-byte payload needs
        // about six seconds, so the file is still incomplete.
        assertEquals(List.of(true), call("cancelBackgroundTransfer", Map.of("waitMillis", 2000)));
        assertTrue(part.length() < data.length);
    }
}
