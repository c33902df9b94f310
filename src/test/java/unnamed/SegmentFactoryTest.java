/*
 * Checks that SegmentFactory, given id 4 and segment 3, builds segment 4, which links back to
 * segment 3 and shares its owner.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SegmentFactoryTest {
    @Test
    public void makesTheNextSegmentOfTheSameOwner() {
        Object channel = new Object();
        Segment previous = new Segment(3, null, channel, 0);
        Segment next = (Segment) SegmentFactory.INSTANCE.invoke(4L, previous);
        assertEquals(4, next.id);
        assertSame(previous, next.previous);
        assertSame(channel, next.owner);
    }
}
