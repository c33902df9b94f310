package unnamed;

/*
 * Stand-in for the Flutter platform plugin's handlers, which R8 merged into one class told apart by
 * kind (21: the platform channel's handler around a SystemBarsController). Only construction is called.
 */
public final class DelegatingHandler {
    public final Object target;
    public final int kind;

    public DelegatingHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
