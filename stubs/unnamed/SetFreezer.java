package unnamed;

/* Stand-in for Kotlin's SetBuilder.build(): freezes the built set, which then refuses changes. */
public final class SetFreezer {
    private SetFreezer() {
    }

    public static MutableIdSet freeze(MutableIdSet set) {
        set.frozen = true;
        return set;
    }
}
