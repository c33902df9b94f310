/*
 * Checks value semantics: errors are equal, with equal hashes, only when code and message both
 * match. toString shows both fields, and Retry instances equal each other but not an error.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CacheRetrievalErrorTest {
    @Test
    public void equalByCodeAndMessage() {
        CacheRetrievalError error = new CacheRetrievalError("c", null);
        assertEquals(error, new CacheRetrievalError("c", null));
        assertEquals(error.hashCode(), new CacheRetrievalError("c", null).hashCode());
        assertNotEquals(error, new CacheRetrievalError("c", "m"));
        assertEquals("CacheRetrievalError(code=c, message=m)", new CacheRetrievalError("c", "m").toString());
        assertEquals(new Retry(), new Retry());
        assertNotEquals(new Retry(), error);
    }
}
