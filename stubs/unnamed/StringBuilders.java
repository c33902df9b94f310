package unnamed;

/* Stand-in for R8's outlined string concatenation: appends the parts to the builder and returns its text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
