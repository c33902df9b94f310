package unnamed;

import com.google.gson.JsonIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/* Stand-in for Gson's ConstructorConstructor, for collections and maps: how to make a new one of the asked type. */
public final class ConstructorLookup {
    /** The class's no-argument constructor; for an interface or abstract class, the default implementation of its kind. */
    public ObjectFactory get(TypeRef typeRef, boolean allowUnsafe) {
        Class rawType = typeRef.rawType;
        // allowUnsafe is ignored; lacking a no-argument constructor, Gson may allocate unsafely
        // instead.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            return () -> {
                try {
                    Constructor constructor = rawType.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new JsonIOException("Unable to create " + rawType, e);
                }
            };
        }
        if (EnumSet.class.isAssignableFrom(rawType)) {
            Class elementType = (Class) ((ParameterizedType) typeRef.type).getActualTypeArguments()[0];
            return () -> EnumSet.noneOf(elementType);
        }
        if (SortedSet.class.isAssignableFrom(rawType)) {
            return TreeSet::new;
        }
        if (Set.class.isAssignableFrom(rawType)) {
            return LinkedHashSet::new;
        }
        if (SortedMap.class.isAssignableFrom(rawType)) {
            return TreeMap::new;
        }
        if (Queue.class.isAssignableFrom(rawType)) {
            return ArrayDeque::new;
        }
        // Every abstract map gets a LinkedHashMap; Gson uses LinkedTreeMap for String keys and
        // concurrent maps for concurrent types.
        return Map.class.isAssignableFrom(rawType) ? LinkedHashMap::new : ArrayList::new;
    }
}
