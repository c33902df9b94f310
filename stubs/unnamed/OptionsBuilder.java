package unnamed;

/*
 * Stand-in for the Flutter platform channel's system bar style (SystemChromeStyle). A style holds an R8
 * enum number (0 none, else ordinal + 1: ordinal 0 light icons, 1 dark icons); null fields change nothing.
 */
public final class OptionsBuilder {
    public int statusBarStyle;
    public Integer statusBarColor;
    public Boolean statusBarContrastEnforced;
    public int navigationBarStyle;
    public Integer navigationBarColor;
    public Integer navigationBarDividerColor;
    public Boolean navigationBarContrastEnforced;

    public OptionsBuilder() {
    }
}
