/*
 * Round-trips JSON through adapters from CollectionMapAdapterFactory, where the int kind picks
 * collections (0) or maps (1). Each case checks that the declared type chooses the expected
 * concrete class. It also checks that serializing the parsed value gives back the same JSON text.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.*;
import org.junit.Test;

public class CollectionMapAdapterFactoryTest {
    enum Color { RED, GREEN }

    static class IntList extends ArrayList<Integer> {
    }

    /**
     * Parses json as type, asserts the exact runtime class, and requires toJson to reproduce the
     * input character for character.
     */
    private static Object roundTrip(int kind, Type type, String json, Class expected) throws Exception {
        ValueAdapter adapter = new CollectionMapAdapterFactory(new ConstructorLookup(), kind).create(new JsonMapper(), new TypeRef<>(type));
        Object value = adapter.fromJson(json);
        assertSame(expected, value.getClass());
        assertEquals(json, adapter.toJson(value));
        return value;
    }

    @Test
    public void collections() throws Exception {
        assertEquals(List.of("a", "b"), roundTrip(0, new TypeToken<List<String>>() { }.getType(), "[\"a\",\"b\"]", ArrayList.class));
        assertEquals(List.of(1, 2), roundTrip(0, IntList.class, "[1,2]", IntList.class));
        // A raw Collection keeps the element types the JSON gives, so 1.5 stays a Double next to a
        // String.
        assertEquals(List.of(1.5, "x"), roundTrip(0, Collection.class, "[1.5,\"x\"]", ArrayList.class));
        // A Queue is filled as an ArrayDeque.
        assertEquals(List.of("a", "b"), List.copyOf((Collection) roundTrip(0, new TypeToken<Queue<String>>() { }.getType(), "[\"a\",\"b\"]", ArrayDeque.class)));
        // The expected class comes from an empty Color set, since EnumSet's concrete class is not
        // public.
        assertEquals(EnumSet.of(Color.RED), roundTrip(0, new TypeToken<EnumSet<Color>>() { }.getType(), "[\"RED\"]", EnumSet.noneOf(Color.class).getClass()));
        // A type that is neither a collection nor a map gets no adapter, signalled by null.
        assertNull(new CollectionMapAdapterFactory(new ConstructorLookup(), 0).create(new JsonMapper(), new TypeRef<>(String.class)));
    }

    @Test
    public void maps() throws Exception {
        assertEquals(Map.of("a", 1), roundTrip(1, new TypeToken<Map<String, Integer>>() { }.getType(), "{\"a\":1}", LinkedHashMap.class));
        // Properties values are kept as strings.
        assertEquals("2", ((Properties) roundTrip(1, Properties.class, "{\"k\":\"2\"}", Properties.class)).get("k"));
        // A raw SortedMap becomes a TreeMap, and its number stays a Double.
        assertEquals(Map.of("k", 2.5), roundTrip(1, SortedMap.class, "{\"k\":2.5}", TreeMap.class));
        // Boolean keys are written as the JSON string "true" and read back as Boolean.
        assertEquals(Map.of(true, 1), roundTrip(1, new TypeToken<HashMap<Boolean, Integer>>() { }.getType(), "{\"true\":1}", HashMap.class));
    }
}
