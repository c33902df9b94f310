package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/* Stand-in for Gson itself, the mapper that hands out adapters by type: it hands on to a Gson instance. */
public final class JsonMapper {
    public final Gson gson = new Gson();

    public ValueAdapter getAdapter(TypeRef typeRef) {
        return ValueAdapter.of(gson.getAdapter(TypeToken.get(typeRef.type)));
    }
}
