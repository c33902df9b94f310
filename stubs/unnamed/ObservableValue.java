package unnamed;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/* Stand-in for androidx's LiveData: a value set on the main thread, its version, the slot for a value posted from elsewhere, and its observers. */
public class ObservableValue {
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public Object data = NOT_SET;
    public int version;
    public final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();

    public static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /** Tells the observers the current value; the callers pass null, meaning all of them. */
    public void dispatchValue(Object initiator) {
        // Every observer gets the value, whether active or not and even if it has already seen
        // this version, unlike LiveData.
        for (Consumer<Object> observer : observers) {
            observer.accept(data);
        }
    }
}
