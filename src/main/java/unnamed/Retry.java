/*
 * Outcome with no fields: every Retry equals every other Retry, all share one hash code taken from
 * the class name, and each prints as Retry.
 */
package unnamed;

public final class Retry extends Outcome {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && Retry.class == obj.getClass());
    }

    @Override
    public final int hashCode() {
        return Retry.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
