package unnamed;

/* Stand-in for Kotlin's string concatenation helper: joins the parts, a null part reading "null". */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
