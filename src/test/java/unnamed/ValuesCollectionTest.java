/*
 * Checks that ValuesCollection is a live view of an ArrayHashMap's values: entry order with
 * duplicates kept, removals taken from the map itself, add refused, and remove or removeAll
 * throwing once the map is read-only.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ValuesCollectionTest {
    @Test
    public void viewWritesThroughToTheMap() {
        ArrayHashMap map = new ArrayHashMap();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 1);
        map.put("d", 3);
        ValuesCollection values = new ValuesCollection(map);
        assertTrue(values.contains(2));
        assertEquals(4, values.size());
        assertEquals(List.of(1, 2, 1, 3), new ArrayList<>(values));
        assertTrue(values.remove(2));
        assertFalse(values.remove(9));
        assertEquals(List.of("a", "c", "d"), map.keys);
        // Both entries holding 1, a and c, go in one call, so only d is left.
        assertTrue(values.removeAll(List.of(1)));
        assertEquals(List.of("d"), map.keys);
        assertEquals(1, map.entryCount);
        assertThrows(UnsupportedOperationException.class, () -> values.add(4));
        map.readOnly = true;
        assertThrows(UnsupportedOperationException.class, () -> values.remove(3));
        assertThrows(UnsupportedOperationException.class, () -> values.removeAll(List.of(9)));
        assertEquals(1, map.entryCount);
    }
}
