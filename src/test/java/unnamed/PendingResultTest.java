/*
 * Checks that getValue unwraps the result code through its handle, so 16 in gives 16 out, and
 * gives null when the handle is null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PendingResultTest {
    @Test
    public void valueIsTheResultCodeOrNullWithoutHandle() {
        assertEquals(Integer.valueOf(16), new PendingResult(new ValueHandle(new ResultInfo(16)), null).getValue());
        assertNull(new PendingResult(null, null).getValue());
    }
}
