package unnamed;

/* Stand-in for a library's result target type, as ResultListener receives it; only the type is needed. */
public interface ResultTarget {
}
