/*
 * Checks Component.ofInstance: each given class is recorded as a qualified interface, there are no
 * dependencies, and the factory returns the supplied instance. A null interface fails with
 * NullPointerException "Null interface". toString prints the interfaces and two zero fields.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Set;
import org.junit.Test;

public class ComponentTest {
    @Test
    public void ofInstanceListsInterfacesAndGivesTheValue() {
        Component component = Component.ofInstance("v", CharSequence.class, Comparable.class);
        assertEquals(Set.of(QualifiedType.of(CharSequence.class), QualifiedType.of(Comparable.class)), component.interfaces);
        assertTrue(component.dependencies.isEmpty());
        assertEquals("v", component.factory.create());
        assertEquals("Component<[java.lang.Comparable]>{0, type=0, deps=[]}", Component.ofInstance(1, Comparable.class).toString());
        NullPointerException e = assertThrows(NullPointerException.class, () -> Component.ofInstance("v", CharSequence.class, (Class) null));
        assertEquals("Null interface", e.getMessage());
    }
}
