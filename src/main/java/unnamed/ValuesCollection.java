/*
 * Live view of an ArrayHashMap's values: reads, removals and clear go straight to the map, while
 * adding is unsupported because a value alone has no key. The removal paths call checkMutable
 * before changing anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class ValuesCollection extends AbstractCollection implements Collection, MutableCollectionMarker {
    public final ArrayHashMap map;

    public ValuesCollection(ArrayHashMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        Objects.requireNonNull(collection);
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayHashMap map = this.map;
        map.checkMutable();
        // A negative index means no entry holds that value, so the map is left unchanged and false
        // is returned; otherwise one entry is removed.
        int g = map.indexOfValue(obj);
        if (g < 0) {
            return false;
        }
        map.removeEntryAt(g);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        this.map.checkMutable();
        // removeAll and retainAll run the inherited loops, which remove entries through this
        // view's iterator.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        this.map.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // The size is read directly from the map's entry count, so it always matches the number of
        // map entries.
        return this.map.entryCount;
    }
}
