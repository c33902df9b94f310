/*
 * Inheritable thread-local Map: each child thread starts with its own HashMap copy of the parent's
 * map, or with null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MapThreadLocal extends InheritableThreadLocal {
    @Override
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        return map == null ? null : new HashMap(map);
    }
}
