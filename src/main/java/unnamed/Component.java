/*
 * Immutable description of a component: its name, the qualified types it provides, its
 * dependencies, its instantiation and type codes, the factory that produces it, and the interfaces
 * it publishes. The constructor wraps each set unmodifiably. builder starts an options builder for
 * one type, and ofInstance wraps an existing object.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component {
    public final Set dependencies;
    public final ComponentFactory factory;
    public final int instantiation;
    public final Set interfaces;
    public final String name;
    public final Set publishedInterfaces;
    public final int type;

    public Component(String name, Set interfaces, Set dependencies, int instantiation, int type, ComponentFactory factory, Set publishedInterfaces) {
        this.name = name;
        // The sets are wrapped as read-only views, so later changes to the caller's sets still
        // show through; ofInstance passes fresh copies.
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedInterfaces = Collections.unmodifiableSet(publishedInterfaces);
    }

    public static OptionsBuilder builder(QualifiedType qualifiedType) {
        return new OptionsBuilder(qualifiedType, new QualifiedType[0]);
    }

    /**
     * Registers obj under cls plus each extra interface, with no name, no dependencies, no
     * published interfaces, and zero instantiation and type codes; a null extra interface fails
     * the null check with the message Null interface.
     */
    public static Component ofInstance(Object obj, Class cls, Class... clsArr) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(QualifiedType.of(cls));
        for (Class cls2 : clsArr) {
            TypeChecks.checkNotNull(cls2, "Null interface");
            hashSet.add(QualifiedType.of(cls2));
        }
        return new Component(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 0, new ValueFactory(obj, 1), hashSet3);
    }

    @Override
    public final String toString() {
        return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + this.instantiation + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
