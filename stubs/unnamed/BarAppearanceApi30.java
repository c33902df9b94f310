package unnamed;

import android.view.Window;

/*
 * Stand-in for androidx.core's WindowInsetsControllerCompat form for API 30-34: the insets controller, with
 * the decor view's legacy light bar flags kept in step for code that still reads them.
 */
public class BarAppearanceApi30 extends BarAppearanceApi35 {
    public BarAppearanceApi30(Window window) {
        super(window);
    }

    @Override
    public void applyStatusBarStyle(boolean light) {
        setSystemUiFlag(8192, light);
        super.applyStatusBarStyle(light);
    }

    @Override
    public void applyNavigationBarStyle(boolean light) {
        setSystemUiFlag(16, light);
        super.applyNavigationBarStyle(light);
    }
}
