package unnamed;

import android.os.Trace;

/* Stand-in for WorkManager's Tracer (the default one): an operation runs as a section of android.os.Trace. */
public final class Tracer {
    public void traced(String label, Runnable block) {
        Trace.beginSection(label);
        try {
            block.run();
        } finally {
            Trace.endSection();
        }
    }
}
