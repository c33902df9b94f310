package unnamed;

import java.util.ArrayList;

/*
 * Stand-in for Kotlin's array-backed map builder (kotlin.collections.builders.MapBuilder): keys and
 * values in parallel arrays, entryCount entries, and read-only once readOnly is set.
 */
public final class ArrayHashMap {
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();
    public int entryCount;
    public boolean readOnly;

    /** Stores value under key and returns the value it replaces, or null. */
    public Object put(Object key, Object value) {
        checkMutable();
        // A linear scan here, where Kotlin's MapBuilder hashes the key.
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        entryCount++;
        return null;
    }

    public boolean isEmpty() {
        return entryCount == 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /** The index of the first entry holding value, or -1. */
    public int indexOfValue(Object value) {
        return values.indexOf(value);
    }

    public void removeEntryAt(int index) {
        // Later entries shift down here; Kotlin's MapBuilder leaves a gap instead.
        keys.remove(index);
        values.remove(index);
        entryCount--;
    }

    public void clear() {
        checkMutable();
        keys.clear();
        values.clear();
        entryCount = 0;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
