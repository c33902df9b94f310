package unnamed;

/* Stand-in for Kotlin's Function, the marker of all function types. */
public interface BaseFunction {
}
