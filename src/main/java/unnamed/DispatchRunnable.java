/*
 * Packs many unrelated Runnable bodies into one class: kind picks the body in run, and each body
 * casts target to the type it needs, so a kind paired with the wrong target fails with
 * ClassCastException. The bodies include: moving a posted value into an observable value;
 * force-releasing a timed wake lock; refreshing table invalidation inside a transaction under the
 * database's close lock and then notifying observers; and draining a JobIntentService's work queue
 * into background message handling. Case 3 ends by posting a kind-2 instance of this class that
 * wraps itself.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.JobIntentService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

/* Runs one of several small tasks; kind selects which one and how target is used. */
public final class DispatchRunnable implements Runnable {
    /**
     * Cases 0 to 12 have their own bodies and any other value runs the default branch; two
     * constructors fix kind at 10 and 9.
     */
    public final int kind;
    public final Object target;

    /**
     * Swaps the pending slot out under dataLock and resets it to NOT_SET, so a later post sees an
     * empty slot. The value is then applied on the main thread as a new version.
     */
    private final void postPendingValue() {
        Object search;
        synchronized (((ObservableValue) this.target).dataLock) {
            search = ((ObservableValue) this.target).pendingData;
            ((ObservableValue) this.target).pendingData = ObservableValue.NOT_SET;
        }
        ObservableValue value = (ObservableValue) this.target;
        ObservableValue.assertMainThread("setValue");
        // The version goes up before data is replaced, so each delivered value has its own version
        // number.
        value.version++;
        value.data = search;
        value.dispatchValue(null);
    }

    /**
     * Runs under the wake lock's own monitor, so the held check and the releases cannot interleave
     * with other users of that lock.
     */
    private final void forceReleaseOnTimeout() {
        TimedWakeLock wakeLock = (TimedWakeLock) this.target;
        synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.release();
                // If one release left the lock held, count is forced to 1 and releaseFully is
                // called, so the lock is let go completely.
                if (!wakeLock.isHeld()) {
                    return;
                }
                wakeLock.count = 1;
                wakeLock.releaseFully();
            }
        }
    }

    /* Reads the ids of all tables flagged as invalidated in the modification log. */
    public MutableIdSet loadInvalidatedTables() {
        TableChangeTracker tracker = (TableChangeTracker) this.target;
        MutableIdSet ids = new MutableIdSet();
        // Each row's first column is read as an integer table id, and the ids are gathered into a
        // mutable set.
        Cursor cursor = tracker.database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 5));
        try {
            while (cursor.moveToNext()) {
                ids.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable th) {
            // On any failure the cursor is closed along with the original throwable, which is then
            // rethrown. The success path closes it below.
            CloseUtils.closeFinally(cursor, th);
            throw th;
        }
        cursor.close();
        MutableIdSet invalidated = SetFreezer.freeze(ids);
        // A non-empty result requires tracker.closer to be set, and the closer is released before
        // the set is returned. A null closer raises "Required value was null." An empty result
        // returns at once.
        if (!invalidated.backing.isEmpty()) {
            if (tracker.closer != null) {
                DeferredCloser closer = tracker.closer;
                if (closer != null) {
                    closer.release();
                    return invalidated;
                }
                ValueErrors.raise("Required value was null.");
                return null;
            }
            StateErrors.raise("Required value was null.");
            return null;
        }
        return invalidated;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 never does work; it always fails with this message.
                throw new IllegalStateException("FragmentManager has not been attached to a host.");
            case 1: {
                // The read side of the database's closeLock is held for the whole refresh and
                // released in the finally block, on every exit including the early return.
                Lock lock = ((TableChangeTracker) this.target).database.closeLock.readLock();
                lock.lock();
                Set set;
                try {
                    // The refresh runs only when the tracker reports it is initialized,
                    // refreshPending is atomically flipped from true to false, and no transaction
                    // is already open. Because of the flip, concurrent runs perform one refresh
                    // per request. Otherwise it returns without notifying anyone.
                    if (((TableChangeTracker) this.target).ensureInitialized() && ((TableChangeTracker) this.target).refreshPending.compareAndSet(true, false) && !((TableChangeTracker) this.target).database.openHelper().writableDatabase().inTransaction()) {
                        SqlDatabase db = ((TableChangeTracker) this.target).database.openHelper().writableDatabase();
                        // The invalidation log is read inside its own transaction, which is marked
                        // successful only if loadInvalidatedTables returns normally.
                        db.beginTransaction();
                        try {
                            set = loadInvalidatedTables();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException or SQLiteException is logged and treated as an
                    // empty result, so no observer is notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    set = EmptyValues.SET;
                } catch (SQLiteException e2) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                    set = EmptyValues.SET;
                } finally {
                    lock.unlock();
                }
                // Every observer entry receives the same set while the observers monitor is held;
                // an empty set notifies nobody.
                if (!set.isEmpty()) {
                    TableChangeTracker tracker = (TableChangeTracker) this.target;
                    synchronized (tracker.observers) {
                        Iterator it = tracker.observers.iterator();
                        while (true) {
                            SafeMapIterator entries = (SafeMapIterator) it;
                            if (entries.hasNext()) {
                                ((TableObserverEntry) ((Map.Entry) entries.next()).getValue()).notifyTables(set);
                            } else {
                                return;
                            }
                        }
                    }
                }
                return;
            }
            // Kind 2 is what case 3 posts once the queue is empty: its target is that case-3
            // runnable, whose holder's owner gets c() called.
            case 2:
                ((JobIntentService) ((ValueHolder) ((DispatchRunnable) this.target).target).owner).c();
                break;
            case 3:
                // Each pass takes the next item from the engine h when one exists, or else the
                // oldest item removed from list l under l's lock.
                while (true) {
                    JobIntentService service = (JobIntentService) ((ValueHolder) this.target).owner;
                    WorkItem work = service.h != null ? ((WorkEngine) service.h).nextWork() : null;
                    if (work == null) {
                        synchronized (service.l) {
                            work = service.l.size() > 0 ? (WorkItem) service.l.remove(0) : null;
                        }
                    }
                    ValueHolder holder = (ValueHolder) this.target;
                    // When no work is left, a kind-2 runnable wrapping this one is posted to the
                    // holder's Handler and the loop ends.
                    if (work == null) {
                        ((Handler) holder.payload).post(new DispatchRunnable(this, 2));
                        return;
                    }
                    JobIntentService owner = (JobIntentService) holder.owner;
                    Intent intent = work.getIntent();
                    FlutterFirebaseMessagingBackgroundService backgroundService = (FlutterFirebaseMessagingBackgroundService) owner;
                    // A stored callback_handle of 0, which is also the default when none is saved,
                    // means no Dart handler is registered, so the message is only logged as
                    // unhandled.
                    if (ContextStore.applicationContext.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).getLong("callback_handle", 0L) != 0) {
                        // The started flag is read under the static list's monitor, and an intent
                        // that arrives before start is appended to that list instead of being run.
                        List list = FlutterFirebaseMessagingBackgroundService.o;
                        boolean started;
                        synchronized (list) {
                            started = ((AtomicBoolean) FlutterFirebaseMessagingBackgroundService.p.i).get();
                            if (!started) {
                                Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
                                list.add(intent);
                            }
                        }
                        // Once started, the intent is posted to the main looper as a kind-12
                        // DispatchTask, and this thread blocks on the latch handed to it. An
                        // interrupt is logged and the loop moves on.
                        if (started) {
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            new Handler(backgroundService.getMainLooper()).post(new DispatchTask(intent, countDownLatch, 12));
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e3) {
                                Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e3);
                            }
                        }
                    } else {
                        Log.w("FLTFireMsgService", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
                    }
                    // Each item is completed whether it was handled, queued or skipped, and then
                    // the loop fetches the next one.
                    work.complete();
                }
            case 4:
                postPendingValue();
                break;
            case 5:
                // The platform action is posted on the view with a fixed 128 ms delay.
                ViewPostTarget postTarget = (ViewPostTarget) this.target;
                ((View) postTarget.view).postDelayed((io.flutter.plugin.platform.a) postTarget.action, 128L);
                break;
            case 6:
                OneShotDrawListener drawListener = (OneShotDrawListener) this.target;
                // The listener removes itself from its view's tree observer, so it fires only
                // once.
                drawListener.view.getViewTreeObserver().removeOnDrawListener(drawListener);
                break;
            case 7:
                ((ClientConnection) this.target).handlePending();
                break;
            case 8:
                // Signs the client out by disconnecting with a message made of the client's class
                // name and the sign-out text.
                ClientConnection connection = (ClientConnection) ((ConnectionRef) this.target).connection;
                BaseClient baseClient = (BaseClient) connection.client;
                String name = connection.client.getClass().getName();
                baseClient.disconnect(name.concat(" disconnecting because it was signed out."));
                break;
            case 9:
                ((ConnectionHost) this.target).callbacks.onResult(new ConnectionStatus(4, null, null));
                break;
            case 10:
                throw null;
            case 11:
                forceReleaseOnTimeout();
                break;
            case 12:
                // Only the first result counts: the warning is logged only when this TIMEOUT
                // exception actually completed the call, that is, when no response arrived
                // earlier.
                IOException timeout = new IOException("TIMEOUT");
                if (((PendingCall) this.target).trySetException(timeout)) {
                    Log.w("Rpc", "No response");
                }
                break;
            default:
                TaskCompletion completion = (TaskCompletion) this.target;
                // The listener is read and called under completion.lock; a null listener means
                // nothing runs.
                synchronized (completion.lock) {
                    CompletionListener listener = (CompletionListener) completion.listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                break;
        }
    }

    /**
     * apiOwner is only checked for null, not stored; the request becomes the target and kind is
     * fixed at 10.
     */
    public DispatchRunnable(ApiOwner apiOwner, ApiRequest apiRequest) {
        this.kind = 10;
        Objects.requireNonNull(apiOwner);
        this.target = apiRequest;
    }

    /**
     * General form: no null check, and the caller must pair kind with a target of the matching
     * type.
     */
    public DispatchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 9 reports a fresh ConnectionStatus to the host's callbacks.
     */
    public DispatchRunnable(ConnectionHost connectionHost) {
        this.kind = 9;
        Objects.requireNonNull(connectionHost);
        this.target = connectionHost;
    }
}
