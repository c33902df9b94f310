package unnamed;

/* Stand-in for the library base class that BaseAccessor extends; only the type is needed. */
public abstract class AccessorProvider {
}
