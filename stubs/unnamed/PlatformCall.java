package unnamed;

import java.util.Map;

/* Stand-in for the Flutter engine's method call (MethodCall): a method name and its arguments, a map or a single value. */
public final class PlatformCall {
    public final String method;
    public final Object arguments;

    public PlatformCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when there is none or the arguments are no map. */
    public Object argument(String key) {
        // Any non-map gives null here, but Flutter reads a JSONObject and throws
        // ClassCastException otherwise.
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
