package unnamed;

/* Stand-in for Kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity. */
public final class CompatHelpers {
    private CompatHelpers() {
    }

    public static void checkArity(int arity, Object function) {
        CoroutineInternals.checkArity(arity, function);
    }
}
