package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

/*
 * Stand-in for two of Gson's adapters merged into one class. With three arguments, the runtime-type
 * wrapper: reads through the declared type's adapter and writes a value through its own class's
 * adapter when that differs from the declared type. With four, the map adapter: a JSON object into
 * a new map of the asked type (names read as keys by the key adapter) and back, keys as strings.
 */
public final class WrappedAdapter extends ValueAdapter {
    public final JsonMapper mapper;
    public final ValueAdapter delegate;
    public final Type type;
    public final WrappedAdapter keyAdapter;
    public final WrappedAdapter valueAdapter;
    public final ObjectFactory factory;

    public WrappedAdapter(JsonMapper mapper, ValueAdapter delegate, Type type) {
        this(mapper, delegate, type, null, null, null);
    }

    /** The owning factory is taken but not needed. */
    public WrappedAdapter(CollectionMapAdapterFactory owner, WrappedAdapter keyAdapter, WrappedAdapter valueAdapter, ObjectFactory factory) {
        this(null, null, null, keyAdapter, valueAdapter, factory);
    }

    private WrappedAdapter(JsonMapper mapper, ValueAdapter delegate, Type type, WrappedAdapter keyAdapter, WrappedAdapter valueAdapter, ObjectFactory factory) {
        this.mapper = mapper;
        this.delegate = delegate;
        this.type = type;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.factory = factory;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (factory == null) {
            return delegate.read(in);
        }
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Map map = (Map) factory.construct();
        // Only a JSON object is read, where Gson's map adapter also takes an array of key-value
        // pairs.
        in.beginObject();
        while (in.hasNext()) {
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
            // A repeated key overwrites the earlier entry, where Gson throws JsonSyntaxException.
            map.put(keyAdapter.read(in), valueAdapter.read(in));
        }
        in.endObject();
        return map;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (factory == null) {
            // Gson keeps the declared adapter when the runtime one is reflective and the declared
            // one is not, where this stub always takes the runtime class's adapter.
            boolean otherClass = value != null && (type instanceof Class || type instanceof TypeVariable) && value.getClass() != type;
            (otherClass ? mapper.getAdapter(new TypeRef<>(value.getClass())) : delegate).write(out, value);
            return;
        }
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        for (Object item : ((Map) value).entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            out.name(String.valueOf(entry.getKey()));
            valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
