package unnamed;

import java.util.Collections;
import java.util.List;

/* Stand-in for Kotlin's listOf(element): an immutable one-element list. */
public final class Lists {
    private Lists() {
    }

    public static <T> List<T> of(T element) {
        return Collections.singletonList(element);
    }
}
