package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/* Stand-in for Kotlin's Array.toList (ArraysKt): a new list of the array's items. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> List<T> toList(T[] items) {
        // Always a new ArrayList; Kotlin's is immutable for zero or one item.
        return new ArrayList<>(Arrays.asList(items));
    }
}
