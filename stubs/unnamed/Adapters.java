package unnamed;

import com.google.gson.internal.bind.TypeAdapters;

/* Stand-in for Gson's TypeAdapters: the adapter reading booleans from strings ("true" as a map key), handed on to Gson's own. */
public final class Adapters {
    public static final ValueAdapter booleanAsString = ValueAdapter.of(TypeAdapters.BOOLEAN_AS_STRING);

    private Adapters() {
    }
}
