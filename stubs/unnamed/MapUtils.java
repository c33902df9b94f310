package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/* Stand-in for Kotlin's mapOf(vararg pairs) (MapsKt): a map keeping the pairs' order. */
public final class MapUtils {
    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
