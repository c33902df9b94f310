package unnamed;

/* Stand-in for Firebase's ComponentFactory: makes a component's instance. */
public interface ComponentFactory {
    Object create();
}
