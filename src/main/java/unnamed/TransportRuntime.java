/*
 * Process-wide event transport runtime that holds two clocks, a scheduler and an uploader. The
 * instance is supplied by a lazily built component, so initialize must run before getInstance,
 * which otherwise raises "Not initialized!". createFactory builds a transport factory for a
 * destination, encoding its endpoint and key into the context payload.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class TransportRuntime {
    /**
     * Volatile so that the double-checked locking in initialize publishes a fully built component
     * to other threads.
     */
    public static volatile RuntimeComponent component;
    public final TimeSource firstClock;
    public final TimeSource secondClock;
    public final TaskScheduler scheduler;
    public final EventUploader uploader;

    public TransportRuntime(TimeSource firstClock, TimeSource secondClock, TaskScheduler scheduler, EventUploader uploader, InitTask initTask) {
        this.firstClock = firstClock;
        this.secondClock = secondClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        // The init task is handed to its own executor, so construction returns without waiting for
        // it.
        initTask.executor.execute(new TaggedRunnable(initTask, 15));
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent runtimeComponent = component;
        if (runtimeComponent != null) {
            return (TransportRuntime) runtimeComponent.runtimeProvider.get();
        }
        StateErrors.raise("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        // Checked again inside the class lock so that only the first caller builds the component;
        // later calls, even with another context, change nothing.
        if (component == null) {
            synchronized (TransportRuntime.class) {
                if (component == null) {
                    ComponentBuilder builder = new ComponentBuilder(6, false);
                    builder.context = Objects.requireNonNull(context);
                    component = builder.build();
                }
            }
        }
    }

    public final TransportFactory createFactory(Destination destination) {
        Set unmodifiableSet;
        if (destination instanceof Destination) {
            unmodifiableSet = Collections.unmodifiableSet(Destination.ENCODINGS);
        } else {
            unmodifiableSet = Collections.singleton(new Encoding("proto"));
        }
        ValueHolder builder = ContextInfo.builder();
        builder.name = "cct";
        String endpoint = destination.endpoint;
        String key = destination.key;
        // The payload is the "1$" marker, the endpoint, a backslash and the key, with an empty
        // string for a null key, passed through TextUtil.concat and encoded as UTF-8 bytes.
        builder.payload = TextUtil.concat("1$", endpoint, "\\", key == null ? "" : key).getBytes(Charset.forName("UTF-8"));
        return new TransportFactory(unmodifiableSet, builder.build(), this);
    }
}
