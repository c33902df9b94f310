package unnamed;

import android.view.Window;

/* Stand-in for androidx.core's WindowInsetsControllerCompat form for API 35 up: the insets controller alone. */
public class BarAppearanceApi35 extends BarAppearanceController {
    public BarAppearanceApi35(Window window) {
        super(window);
    }

    @Override
    public void applyStatusBarStyle(boolean light) {
        // APPEARANCE_LIGHT_STATUS_BARS
        setAppearance(8, light);
    }

    @Override
    public void applyNavigationBarStyle(boolean light) {
        // APPEARANCE_LIGHT_NAVIGATION_BARS
        setAppearance(16, light);
    }
}
