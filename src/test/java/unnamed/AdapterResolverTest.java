/*
 * Checks how AdapterResolver sorts LifecycleWatcher classes into modes and caches the results. A
 * companion class named Outer_Inner_LifecycleAdapter with an observer constructor gives mode 2,
 * and annotated handler methods give mode 1. A companion without that constructor gives mode 0. A
 * subclass resolves to the same mode as its superclass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.util.List;
import org.junit.Test;

public class AdapterResolverTest {
    public static class Generated implements LifecycleWatcher {
    }

    public static class FromGenerated extends Generated {
    }

    public static class Annotated implements LifecycleWatcher {
        @LifecycleHandler
        public void onStart() {
        }
    }

    public static class FromAnnotated extends Annotated {
    }

    public static class WithoutConstructor implements LifecycleWatcher {
    }

    @Test
    public void resolvesAndCachesModes() {
        assertEquals(2, AdapterResolver.resolveMode(Generated.class));
        assertEquals(2, AdapterResolver.resolveMode(FromGenerated.class));
        // The subclass has no adapter of its own, so its cached info equals the superclass's.
        assertEquals(AdapterResolver.infoCache.get(Generated.class), AdapterResolver.infoCache.get(FromGenerated.class));
        // The first cached entry is the adapter constructor, which createAdapter calls with the
        // observer.
        Constructor ctor = (Constructor) ((List) AdapterResolver.infoCache.get(Generated.class)).get(0);
        assertTrue(AdapterResolver.createAdapter(ctor, new Generated()) instanceof AdapterResolverTest_Generated_LifecycleAdapter);
        // An anonymous watcher with neither an adapter nor annotated methods still resolves to
        // mode 1.
        assertEquals(1, AdapterResolver.resolveMode(new LifecycleWatcher() { }.getClass()));
        assertEquals(1, AdapterResolver.resolveMode(Annotated.class));
        assertEquals(1, AdapterResolver.resolveMode(FromAnnotated.class));
        // A companion class exists but has no constructor taking the observer, so the mode is 0.
        assertEquals(0, AdapterResolver.resolveMode(WithoutConstructor.class));
        // Mode results are cached per class, subclasses included.
        assertEquals(2, AdapterResolver.modeCache.get(FromGenerated.class));
        // Dots in a nested class name become underscores before the suffix is added.
        assertEquals("Outer_Inner_LifecycleAdapter", AdapterResolver.adapterName("Outer.Inner"));
    }
}

/**
 * Generated's companion, found by name; its constructor takes the observer.
 */
class AdapterResolverTest_Generated_LifecycleAdapter {
    AdapterResolverTest_Generated_LifecycleAdapter(AdapterResolverTest.Generated observer) {
    }
}

/**
 * Companion with only the default constructor, so no observer constructor can be found.
 */
class AdapterResolverTest_WithoutConstructor_LifecycleAdapter {
}
