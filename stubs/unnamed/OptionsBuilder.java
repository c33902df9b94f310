package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/* Stand-in for Firebase's Component.Builder (what Component.builder returns): starts with the interfaces it provides. The system-bars style fields of the same class come from another part. */
public class OptionsBuilder {
    public final Set interfaces = new HashSet();

    public OptionsBuilder(QualifiedType type, QualifiedType[] extraTypes) {
        interfaces.add(type);
        Collections.addAll(interfaces, extraTypes);
    }
}
