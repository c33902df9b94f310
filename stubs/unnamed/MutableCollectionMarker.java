package unnamed;

/* Stand-in for Kotlin's mutable-collection marker interface (KMutableCollection). */
public interface MutableCollectionMarker {
}
