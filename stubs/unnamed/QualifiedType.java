package unnamed;

/* Stand-in for Firebase's Qualified: a component interface, equal by its class and named by it. */
public record QualifiedType(Class type) {
    public static QualifiedType of(Class type) {
        return new QualifiedType(type);
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
