package unnamed;

import java.util.Map;

/* Stand-in for WorkManager's Data: the worker's input values. */
public final class WorkInput {
    public final Map<String, Object> values;

    public WorkInput(Map<String, Object> values) {
        this.values = values;
    }
}
