package unnamed;

/* Stand-in for Kotlin's Function2. */
public interface TwoArgFunction extends BaseFunction {
    Object invoke(Object first, Object second);
}
