/*
 * Checks that a child thread gets its own copy of the map the parent set, so writes in the child
 * never reach the parent's map. It also checks that a null parent value is handed to the child as
 * null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class MapThreadLocalTest {
    @Test
    public void childThreadGetsItsOwnCopy() throws Exception {
        MapThreadLocal local = new MapThreadLocal();
        Map<String, String> parent = new HashMap<>();
        parent.put("k", "parent");
        local.set(parent);
        Object[] seen = new Object[1];
        // get runs on the new thread, so it returns the copy made for that thread rather than the
        // parent's map.
        Thread child = new Thread(() -> {
            Map<String, String> copy = (Map<String, String>) local.get();
            copy.put("k", "child");
            seen[0] = copy;
        });
        child.start();
        child.join();
        assertEquals("child", ((Map) seen[0]).get("k"));
        assertEquals("parent", parent.get("k"));
        assertNull(local.childValue(null));
    }
}
