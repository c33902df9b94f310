package unnamed;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

/* Stand-in for Gson's TypeToken: a type and its raw class (found by Gson's TypeToken). */
public final class TypeRef<T> {
    /**
     * Unlike Gson's TypeToken, this class has no equals, so two instances for one type are not
     * equal.
     */
    public final Type type;
    public final Class rawType;

    public TypeRef(Type type) {
        this.type = type;
        this.rawType = TypeToken.get(type).getRawType();
    }
}
