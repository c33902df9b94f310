/*
 * Runs DispatchRunnable against many targets under Robolectric, with a different int beside each
 * kind of target. Tests record callbacks in the shared list seen. They drive the main looper by
 * hand through its shadow, so posted work runs only when a test idles it. The targets cover
 * table-change dispatch, a messaging service's work queue, a posted observable value, view and
 * draw callbacks, client connection steps, timeouts and task completion.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.IOException;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final ShadowLooper main = shadowOf(getMainLooper());
    /**
     * A Vector, because worker threads in some tests add to it while the test thread reads it.
     */
    private final List<Object> seen = new Vector<>();

    @Test
    public void roomRefresh() {
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        TableChangeTracker tracker = new TableChangeTracker(new TableChangeTracker.Database(sqlite) {
            @Override
            public Cursor query(SqlQuery query) {
                // For each tracker query, records whether the write transaction is open and how
                // many closeLock read holds the thread has.
                seen.add(openHelper().writableDatabase().inTransaction() + " " + closeLock.getReadHoldCount());
                return super.query(query);
            }
        });
        // Observer a follows tables 1 and 2 and b follows table 3; each logs the ids it is told
        // about.
        tracker.observers.put("a", new TableObserverEntry(Set.of(1, 2), ids -> seen.add("a" + ids)));
        tracker.observers.put("b", new TableObserverEntry(Set.of(3), ids -> seen.add("b" + ids)));
        tracker.ensureInitialized();
        // Marks table ids 1 and 3 with 1 and id 2 with 0; the expected a[1] and b[3] show that
        // only the marked ids are reported.
        sqlite.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        new DispatchRunnable(tracker, 1).run();
        Runnable refresh = () -> {
            tracker.refreshPending.set(true);
            new DispatchRunnable(tracker, 1).run();
        };
        sqlite.beginTransaction();
        refresh.run();
        sqlite.endTransaction();
        refresh.run();
        refresh.run();
        sqlite.close();
        refresh.run();
        // Every query ran inside a transaction with one read hold. Only the first dispatch
        // delivered changes, the four refreshes added a single further query, and one ROOM log
        // line was written.
        assertEquals(List.of("true 1", "a[1]", "b[3]", "true 1"), seen);
        assertEquals(1, ShadowLog.getLogsForTag("ROOM").size());
    }

    @Test
    public void messagingQueue() throws Exception {
        FlutterFirebaseMessagingBackgroundService service = Robolectric.setupService(FlutterFirebaseMessagingBackgroundService.class);
        // Points the static application context at the service before any dispatch.
        ContextStore.applicationContext = service;
        ArrayDeque<WorkItem> jobs = new ArrayDeque<>();
        // The service draws work by polling this deque, which yields null once it is empty.
        service.h = jobs::poll;
        Runnable drain = new DispatchRunnable(new ValueHolder(service, new Handler(getMainLooper())), 3);
        jobs.add(work("job"));
        service.l.add(work("queued"));
        drain.run();
        // One drain completes both items and writes two service log lines; once the looper idles,
        // the service has stopped itself.
        assertEquals(2, ShadowLog.getLogsForTag("FLTFireMsgService").size());
        main.idle();
        assertTrue(shadowOf(service).isStoppedBySelf());

        // With a callback handle stored, the drained item's intent is kept in o.
        service.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit().putLong("callback_handle", 7).commit();
        service.l.add(work("early"));
        drain.run();
        assertEquals("early", ((Intent) service.o.get(0)).getAction());

        Messenger messenger = new Messenger();
        // Stands in for the Dart side: a handler on the bg channel that logs the intent's action.
        messenger.dartHandlers.put("bg", call -> seen.add("dart " + ((Intent) call.arguments).getAction()));
        service.p.channel = new InvokeChannel(messenger, "bg");
        // With p's flag set, the next item's intent is sent through the bg channel.
        service.p.i.set(true);
        service.l.add(work("late"));
        // Drained on its own thread while the test idles the main looper every 10 ms until the
        // worker ends, so work it posts to the main thread can run.
        Thread worker = new Thread(drain);
        worker.start();
        while (worker.isAlive()) {
            main.idle();
            worker.join(10);
        }
        // early is completed during this later drain, and late only after its channel call.
        assertEquals(List.of("job", "queued", "early", "dart late", "late"), seen);
    }

    /**
     * A work item whose intent carries the action and whose completion appends the action to seen.
     */
    private WorkItem work(String action) {
        return new WorkItem() {
            public Intent getIntent() {
                return new Intent(action);
            }

            public void complete() {
                seen.add(action);
            }
        };
    }

    @Test
    public void postedValue() throws Exception {
        ObservableValue value = new ObservableValue();
        value.observers.add(seen::add);
        // Sets pendingData under dataLock on a background thread, then posts the dispatch to the
        // main thread.
        Thread poster = new Thread(() -> {
            synchronized (value.dataLock) {
                value.pendingData = "posted";
            }
            new Handler(getMainLooper()).post(new DispatchRunnable(value, 4));
        });
        poster.start();
        poster.join();
        main.idle();
        assertEquals(List.of("posted"), seen);
        // Exactly one delivery: the observer saw the value once and version is 1.
        assertEquals(1, value.version);
    }

    @Test
    public void viewTasks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        main.idle();
        // The posted runnable needs 128 ms of looper time: nothing has run at 127, and one more
        // millisecond delivers it.
        new DispatchRunnable(new ViewPostTarget(view, () -> seen.add("posted")), 5).run();
        main.idleFor(Duration.ofMillis(127));
        assertEquals(0, seen.size());
        main.idleFor(Duration.ofMillis(1));
        ViewTreeObserver observer = view.getViewTreeObserver();
        // The one-shot listener runs its action on the first draw only; the second dispatchOnDraw
        // adds nothing.
        observer.addOnDrawListener(new OneShotDrawListener(view, () -> seen.add("drawn")));
        observer.dispatchOnDraw();
        main.idle();
        observer.dispatchOnDraw();
        assertEquals(List.of("posted", "drawn"), seen);
    }

    @Test
    public void connectionTasks() {
        BaseClient client = new BaseClient();
        ClientConnection connection = new ClientConnection(client);
        // The pending call runs when the connection dispatch executes.
        connection.pending.add(() -> seen.add("call"));
        new DispatchRunnable(connection, 7).run();
        // Dispatching through ConnectionRef makes the client disconnect with the signed-out
        // reason.
        new DispatchRunnable(new ConnectionRef(connection), 8).run();
        assertEquals("unnamed.BaseClient disconnecting because it was signed out.", client.disconnectReason);
        // The host gives its listener status code 4 with a null resolution and null message, hence
        // "4 nullnull".
        new DispatchRunnable(new ConnectionHost(status -> seen.add(status.code + " " + status.resolution + status.message))).run();
        // The request passes success on as ConnectionStatus.SUCCESS and failure as the very status
        // object it was given.
        ConnectionStateRequest request = new ConnectionStateRequest(new ServiceClient(seen::add), 0, null);
        request.onSucceeded();
        ConnectionStatus failure = new ConnectionStatus(8, null, "internal");
        request.onFailed(failure);
        assertEquals(List.of("call", "4 nullnull", ConnectionStatus.SUCCESS, failure), seen);
    }

    @Test
    public void timeouts() {
        TimedWakeLock lock = new TimedWakeLock(RuntimeEnvironment.getApplication(), "sync");
        // Despite the longer later timeouts, the lock is released after 1000 ms and one WakeLock
        // line is logged.
        lock.acquire(1000);
        lock.acquire(9000);
        lock.acquire(9000);
        main.idleFor(Duration.ofMillis(1000));
        assertFalse(lock.isHeld());
        assertEquals(1, ShadowLog.getLogsForTag("WakeLock").size());

        PendingCall call = new PendingCall();
        // Two timeout dispatches leave one IOException with message TIMEOUT and only one Rpc log
        // line.
        new DispatchRunnable(call, 12).run();
        new DispatchRunnable(call, 12).run();
        assertEquals("TIMEOUT", ((IOException) call.exception).getMessage());
        assertEquals(1, ShadowLog.getLogsForTag("Rpc").size());
    }

    @Test
    public void taskCompletion() {
        TaskCompletion completion = new TaskCompletion(new CompletionListener() {
            public boolean isOnCancelling() {
                return false;
            }

            public void onComplete(Throwable cause) {
                seen.add("done " + cause);
            }
        });
        new DispatchRunnable(completion, 13).run();
        // With the listener cleared, the second dispatch notifies nobody, so "done null" appears
        // once.
        completion.listener = null;
        new DispatchRunnable(completion, 13).run();
        assertEquals(List.of("done null"), seen);
    }
}
