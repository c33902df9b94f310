package unnamed;

import android.view.Window;

/* Stand-in for androidx.core's WindowInsetsControllerCompat form for API 26-29: light bar flags on the decor view. */
public class BarAppearanceApi26 extends BarAppearanceBase {
    public BarAppearanceApi26(Window window) {
        super(window);
    }

    /**
     * Unlike androidx, this changes no window flags.
     */
    @Override
    public void applyNavigationBarStyle(boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        setSystemUiFlag(16, light);
    }
}
