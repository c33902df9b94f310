/*
 * Checks that when a callback dies, the entry under its cookie is removed from the service's i,
 * and the other entries stay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.room.MultiInstanceInvalidationService;
import java.util.Map;
import org.junit.Test;

public class InvalidationCallbackListTest {
    @Test
    public void deadClientIsForgotten() {
        MultiInstanceInvalidationService service = new MultiInstanceInvalidationService();
        service.i.put(1, "dies");
        service.i.put(2, "lives");
        // The lambda callback is never called; only the cookie 1 decides which entry goes.
        new InvalidationCallbackList(service).onCallbackDied((InvalidationCallback) () -> null, 1);
        assertEquals(Map.of(2, "lives"), service.i);
    }
}
