package unnamed;

/* Stand-in for R8's enum-ordinal helpers: R8 numbers enum values from 1, 0 meaning none. */
public final class EnumHelpers {
    private EnumHelpers() {
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    /* R8's null check on a message before the cast that follows it. */
    public static void checkMessage(Object message) {
        message.getClass();
    }
}
