/*
 * Checks that TransportRuntime keeps one shared instance, and that a new runtime runs its init
 * task through the given executor and builds factories for a destination.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.ContextWrapper;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TransportRuntimeTest {
    @Test
    public void initializeGivesOneRuntime() {
        // Before initialize, getInstance fails with "Not initialized!"; after it, every call
        // returns the same object.
        IllegalStateException e = assertThrows(IllegalStateException.class, TransportRuntime::getInstance);
        assertEquals("Not initialized!", e.getMessage());
        TransportRuntime.initialize(new ContextWrapper(null));
        assertSame(TransportRuntime.getInstance(), TransportRuntime.getInstance());
    }

    @Test
    public void runsInitTaskOnItsExecutorAndMakesFactories() {
        List<Runnable> queued = new ArrayList<>();
        boolean[] ran = new boolean[1];
        // The executor only queues the task, so ran stays false until the queued runnable is run
        // by hand.
        TransportRuntime runtime = new TransportRuntime(null, null, null, null, new InitTask(queued::add, () -> ran[0] = true));
        assertFalse(ran[0]);
        queued.get(0).run();
        assertTrue(ran[0]);
        TransportFactory factory = runtime.createFactory(new Destination("E", "K"));
        assertEquals("cct", factory.context.backendName);
        // The extras join the destination's two names with a backslash after "1$". With a null
        // second name the backslash still ends the string, as the last assertion shows.
        assertEquals("1$E\\K", new String(factory.context.extras, StandardCharsets.UTF_8));
        assertEquals(Destination.ENCODINGS, factory.encodings);
        assertEquals("1$E\\", new String(runtime.createFactory(new Destination("E", null)).context.extras, StandardCharsets.UTF_8));
    }
}
