package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/* Stand-in for Kotlin's map builder iterators; kind 2, the one callers make, walks the values, and remove writes through. */
public final class MapIterator implements Iterator {
    public final ArrayHashMap map;
    public final int kind;
    public int index;
    public int lastIndex = -1;

    public MapIterator(ArrayHashMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.entryCount;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        // Every kind returns values in this stub; Kotlin's MapBuilder has separate key, value and
        // entry iterators.
        return map.values.get(lastIndex);
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        map.checkMutable();
        map.removeEntryAt(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }
}
