package unnamed;

/* Stand-in for kotlinx.coroutines' REUSABLE_CLAIMED symbol. */
public final class Symbols {
    public static final Marker claimed = new Marker("REUSABLE_CLAIMED");

    private Symbols() {
    }
}
