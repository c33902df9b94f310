package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* Stand-in for Kotlin's collection helpers (CollectionsKt): joinToString and sorted. */
public final class SetListUtils {
    private SetListUtils() {
    }

    /** Joins the items' String.valueOf with separator. */
    public static String join(Iterable<?> items, CharSequence separator) {
        StringBuilder text = new StringBuilder();
        String between = "";
        for (Object item : items) {
            text.append(between).append(item);
            between = separator.toString();
        }
        return text.toString();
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
