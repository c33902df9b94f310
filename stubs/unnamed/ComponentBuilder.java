package unnamed;

import android.content.Context;
import java.util.concurrent.Executors;

/* Stand-in for the generated component builders; kind 6, the one callers make, builds the transport runtime's component for a context. */
public final class ComponentBuilder {
    public final int kind;
    public Context context;

    public ComponentBuilder(int kind, boolean unused) {
        this.kind = kind;
    }

    /** One runtime, whose init work runs once on its own thread; no stored events wait to be rescheduled, as the upload backend is not rebuilt. */
    public RuntimeComponent build() {
        // The context is ignored here; Dagger's build() throws when it was never set.
        TransportRuntime runtime = new TransportRuntime(new TimeSource(), new TimeSource(), new TaskScheduler(), new EventUploader(), new InitTask(Executors.newSingleThreadExecutor(), () -> { }));
        return new RuntimeComponent(() -> runtime);
    }
}
