package unnamed;

/* Stand-in for kotlinx.coroutines' Symbol: a named marker object. */
public final class Marker {
    private final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
