/*
 * Unlike Room's class, this is not an Android Service.
 */
package androidx.room;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for Room's MultiInstanceInvalidationService: only the names of its clients by id (i), which its callback list keeps. */
public class MultiInstanceInvalidationService {
    public final Map<Integer, String> i = new HashMap<>();
}
