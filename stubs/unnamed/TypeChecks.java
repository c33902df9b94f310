package unnamed;

import com.google.gson.internal.GsonTypes;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Objects;

/* Stand-in for two libraries' type helpers: Gson's generic supertype lookup (handed on to Gson's GsonTypes) and Firebase's Preconditions.checkNotNull. */
public final class TypeChecks {
    private TypeChecks() {
    }

    /** supertype as context (whose raw class is rawType) sees it, e.g. Collection<Integer> for a subclass of ArrayList<Integer>. */
    public static Type supertypeOf(Type context, Class rawType, Class supertype) {
        // Unlike Gson, a wildcard context is not replaced by its upper bound and rawType is not
        // checked to be a subtype.
        TypeVariable[] variables = supertype.getTypeParameters();
        Type[] arguments = new Type[variables.length];
        for (int i = 0; i < variables.length; i++) {
            arguments[i] = GsonTypes.resolve(context, rawType, variables[i]);
        }
        return GsonTypes.newParameterizedTypeWithOwner(null, supertype, arguments);
    }

    /** Raises NullPointerException with message when value is null. */
    public static void checkNotNull(Object value, String message) {
        Objects.requireNonNull(value, message);
    }
}
