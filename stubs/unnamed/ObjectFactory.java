package unnamed;

/* Stand-in for Gson's ObjectConstructor: makes a new, empty instance. */
public interface ObjectFactory {
    Object construct();
}
