package unnamed;

/* Stand-in for a library's accessor type, as BaseAccessor supplies it; only the type is needed. */
public interface Accessor {
}
