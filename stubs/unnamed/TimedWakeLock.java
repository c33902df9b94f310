package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

/*
 * Stand-in for play-services' WakeLock over Android's PowerManager wake lock: acquires are
 * counted, the last release frees the lock, and each acquire is forced off after its timeout.
 */
public final class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    public int count;

    public TimedWakeLock(Context context, String tag) {
        this.tag = tag;
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        wakeLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMillis) {
        synchronized (lock) {
            count++;
            wakeLock.acquire();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 11), timeoutMillis);
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    /** Drops one acquire; the lock is freed when none is left. */
    public void release() {
        synchronized (lock) {
            if (count > 0 && --count == 0) {
                wakeLock.release();
            }
        }
    }

    /** Frees the lock whatever the count. */
    public void releaseFully() {
        synchronized (lock) {
            count = 0;
            wakeLock.release();
        }
    }
}
