package unnamed;

/* Stand-in for Kotlin's String.toLongOrNull (StringsKt). */
public final class Numbers {
    private Numbers() {
    }

    public static Long parseLongOrNull(String text) {
        try {
            // A null text gives null here, since Long.parseLong throws NumberFormatException on
            // it; Kotlin's toLongOrNull throws NullPointerException for a null receiver.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
