package unnamed;

/* Stand-in for Firebase's merged component-factory lambdas; kind 1, the one callers make, gives back a ready instance. */
public final class ValueFactory implements ComponentFactory {
    public final Object value;
    public final int kind;

    public ValueFactory(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object create() {
        return value;
    }
}
