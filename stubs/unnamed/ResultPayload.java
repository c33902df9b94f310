package unnamed;

/* Stand-in for a library's result payload type, as ResultListener receives it; only the type is needed. */
public interface ResultPayload {
}
