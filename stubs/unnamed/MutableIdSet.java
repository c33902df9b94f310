package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/* Stand-in for Kotlin's SetBuilder (buildSet): a set filled, then frozen read-only by SetFreezer. */
public final class MutableIdSet extends AbstractSet<Integer> {
    public final Set<Integer> backing = new LinkedHashSet<>();
    public boolean frozen;

    @Override
    public boolean add(Integer id) {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
        return backing.add(id);
    }

    @Override
    public Iterator<Integer> iterator() {
        // Removal through this iterator ignores frozen; Kotlin's built set refuses any change.
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
