package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/* Stand-in for the iterator of androidx's SafeIterableMap: walks the entries as they were when it began, so the map may change meanwhile. */
public final class SafeMapIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final Iterator<Map.Entry<K, V>> entries;

    public SafeMapIterator(Map<K, V> map) {
        // A snapshot: entries added later are missed and removed ones still come, unlike androidx.
        entries = new ArrayList<>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<K, V> next() {
        return entries.next();
    }
}
