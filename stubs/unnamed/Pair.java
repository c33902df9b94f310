package unnamed;

/* Stand-in for Kotlin's Pair: two values, as mapOf takes its entries. */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
