package unnamed;

import java.util.Objects;

/* Stand-in for Kotlin's null-safe hashCode helper. */
public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    public static int hashCodeOf(Object value) {
        return Objects.hashCode(value);
    }
}
