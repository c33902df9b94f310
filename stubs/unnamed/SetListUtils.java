package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* Stand-in for Kotlin's collection helpers (CollectionsKt): joinToString and sorted. */
public final class SetListUtils {
    private SetListUtils() {
    }

    /**
     * Joins the items' String.valueOf with separator. prefix, postfix and transform come as
     * Kotlin's defaults (null: none), as defaultsMask says.
     */
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix,
                              CharSequence postfix, Object transform, int defaultsMask) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        String between = "";
        for (Object item : items) {
            text.append(between).append(item);
            between = separator.toString();
        }
        return text.append(postfix == null ? "" : postfix).toString();
    }

    /** The items in their natural order, as a new list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List sorted(Iterable items) {
        List list = new ArrayList();
        items.forEach(list::add);
        Collections.sort(list);
        return list;
    }
}
