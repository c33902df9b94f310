package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* Stand-in for androidx.lifecycle's ClassesInfoCache: which observer classes have LifecycleHandler methods. */
public final class MethodInfoCache {
    public static final MethodInfoCache instance = new MethodInfoCache();

    public final HashMap<Class, Boolean> hasHandlers = new HashMap<>();

    /** Collects the class's LifecycleHandler methods and records whether it has any. */
    public List<Method> createInfo(Class cls, Method[] methods) {
        List<Method> handlers = new ArrayList<>();
        for (Method method : methods) {
            // Parameters are not checked and supertypes not read; androidx's cache does both.
            if (method.getAnnotation(LifecycleHandler.class) != null) {
                handlers.add(method);
            }
        }
        hasHandlers.put(cls, !handlers.isEmpty());
        return handlers;
    }
}
