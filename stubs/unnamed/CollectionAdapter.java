package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Collection;

/* Stand-in for Gson's collection adapter: a JSON array into a new collection of the asked type, element by element, and back. */
public final class CollectionAdapter extends ValueAdapter {
    public final WrappedAdapter elementAdapter;
    public final ObjectFactory factory;

    public CollectionAdapter(WrappedAdapter elementAdapter, ObjectFactory factory) {
        this.elementAdapter = elementAdapter;
        this.factory = factory;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Collection collection = (Collection) factory.construct();
        in.beginArray();
        while (in.hasNext()) {
            collection.add(elementAdapter.read(in));
        }
        in.endArray();
        return collection;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Object element : (Collection) value) {
            elementAdapter.write(out, element);
        }
        out.endArray();
    }
}
