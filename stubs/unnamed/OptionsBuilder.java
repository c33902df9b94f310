package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/*
 * Stand-in for one class under two uses: Firebase's Component.Builder (what Component.builder
 * returns, starting with the interfaces it provides), and the Flutter platform channel's system bar
 * style (SystemChromeStyle). A style holds an R8 enum number (0 none, else ordinal + 1: ordinal 0
 * light icons, 1 dark icons); null fields change nothing.
 */
public class OptionsBuilder {
    public final Set interfaces = new HashSet();
    public int statusBarStyle;
    public Integer statusBarColor;
    public Boolean statusBarContrastEnforced;
    public int navigationBarStyle;
    public Integer navigationBarColor;
    public Integer navigationBarDividerColor;
    public Boolean navigationBarContrastEnforced;

    public OptionsBuilder() {
    }

    public OptionsBuilder(QualifiedType type, QualifiedType[] extraTypes) {
        // Null interfaces are not rejected here, unlike Firebase's builder, which checks each one.
        interfaces.add(type);
        Collections.addAll(interfaces, extraTypes);
    }
}
