package unnamed;

import java.util.Collections;
import java.util.Set;

/* Stand-in for Kotlin's EmptySet. */
public final class EmptyValues {
    public static final Set SET = Collections.emptySet();

    private EmptyValues() {
    }
}
