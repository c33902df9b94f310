package unnamed;

import java.util.Collections;
import java.util.List;

/* Stand-in for Kotlin's listOf(element) (CollectionsKt): a list of one item. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
