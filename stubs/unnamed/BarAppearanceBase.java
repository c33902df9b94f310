package unnamed;

import android.view.Window;

/* Stand-in for androidx.core's oldest WindowInsetsControllerCompat form: the light status bar flag only. */
public class BarAppearanceBase extends BarAppearanceController {
    public BarAppearanceBase(Window window) {
        super(window);
    }

    /**
     * Unlike androidx, this changes no window flags.
     */
    @Override
    public void applyStatusBarStyle(boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setSystemUiFlag(8192, light);
    }

    @Override
    public void applyNavigationBarStyle(boolean light) {
        // Light navigation bars arrive with API 26.
    }
}
