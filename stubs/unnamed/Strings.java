package unnamed;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Kotlin's string helpers (StringsKt): indexOf, split and trim. */
public final class Strings {
    private Strings() {
    }

    public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase) {
        String source = text.toString();
        // Unlike Kotlin's char-by-char match, this lower-cases both strings in the default locale,
        // so a case change that alters length can shift the index.
        return ignoreCase ? source.toLowerCase().indexOf(part.toLowerCase(), start) : source.indexOf(part, start);
    }

    /** Every piece between delimiters, empty pieces included, so "" gives [""]. */
    public static List<String> split(CharSequence text, String delimiter) {
        List<String> parts = new ArrayList<>();
        String source = text.toString();
        int start = 0;
        int idx;
        while ((idx = source.indexOf(delimiter, start)) >= 0) {
            parts.add(source.substring(start, idx));
            start = idx + delimiter.length();
        }
        parts.add(source.substring(start));
        return parts;
    }

    /** Drops leading and trailing whitespace as Character.isWhitespace sees it. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        // Character.isWhitespace misses no-break spaces, which Kotlin's trim also drops.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
