package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/* Stand-in for Gson's TypeAdapter as the app's JSON code names it: it is one (read, write, fromJson, toJson come from Gson). */
public abstract class ValueAdapter extends TypeAdapter<Object> {
    /** Hands reading and writing on to one of Gson's own adapters. */
    public static ValueAdapter of(TypeAdapter adapter) {
        return new ValueAdapter() {
            @Override
            public Object read(JsonReader in) throws IOException {
                return adapter.read(in);
            }

            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                adapter.write(out, value);
            }
        };
    }
}
