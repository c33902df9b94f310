package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/*
 * Stand-in for Kotlin's CoroutineContext: an immutable set of elements by key. A job is kept under
 * ContextKeys.JOB; the dispatcher, an Executor, under ContextKeys.INTERCEPTOR.
 */
public final class ExecutionContext {
    public static final ExecutionContext EMPTY = new ExecutionContext(Map.of());
    private final Map<Object, Object> elements;

    private ExecutionContext(Map<Object, Object> elements) {
        this.elements = elements;
    }

    public Object get(Object key) {
        return elements.get(key);
    }

    /** A copy with element in place of the element of its key. */
    public ExecutionContext plus(Object element) {
        Map<Object, Object> copy = new HashMap<>(elements);
        // Every element that is not an Executor goes under JOB; in Kotlin each element carries its
        // own key.
        copy.put(element instanceof Executor ? ContextKeys.INTERCEPTOR : ContextKeys.JOB, element);
        return new ExecutionContext(copy);
    }
}
