package unnamed;

import android.view.View;
import android.view.Window;

/*
 * Stand-in for androidx.core's WindowInsetsControllerCompat implementations: makes a window's status or
 * navigation bar light (dark icons) or dark (light icons); the forms below pick the means by API level.
 */
public abstract class BarAppearanceController {
    public final Window window;

    protected BarAppearanceController(Window window) {
        this.window = window;
    }

    public abstract void applyStatusBarStyle(boolean light);

    public abstract void applyNavigationBarStyle(boolean light);

    /** Sets or clears one of the decor view's legacy system UI flags. */
    protected final void setSystemUiFlag(int flag, boolean set) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }

    /** Sets or clears one appearance bit through the window's insets controller. */
    protected final void setAppearance(int appearance, boolean set) {
        window.getInsetsController().setSystemBarsAppearance(set ? appearance : 0, appearance);
    }
}
