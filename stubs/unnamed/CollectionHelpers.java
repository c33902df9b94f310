package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/* Stand-in for Kotlin's Iterable.toSet (CollectionsKt): a new set keeping the items' order. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> Set<T> toSet(Iterable<T> items) {
        // Always a new set; Kotlin's is immutable for zero or one item.
        Set<T> set = new LinkedHashSet<>();
        items.forEach(set::add);
        return set;
    }
}
