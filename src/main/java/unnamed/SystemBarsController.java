/*
 * Controls an activity window's system bars. applyStyle picks a bar-appearance controller for the
 * running API level, applies whichever status and navigation bar styles, colors and contrast
 * settings are set, and then remembers the style. updateSystemUi sets the decor view's system UI
 * visibility, either cleared for drawing behind the bars or set to the stored flags, and reapplies
 * the remembered style. The constructor hooks a delegating handler into the platform binding.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class SystemBarsController {
    public final Activity activity;
    public final PlatformBinding binding;
    public final ActivityDelegate delegate;
    public OptionsBuilder style;
    /**
     * When true, updateSystemUi clears the visibility flags and stops the decor from fitting
     * system windows.
     */
    public boolean drawsBehindSystemBars = false;
    public int systemUiVisibility;

    public SystemBarsController(HostActivity activity, PlatformBinding binding, HostActivity delegate) {
        DelegatingHandler handler = new DelegatingHandler(this, 21);
        this.activity = activity;
        this.binding = binding;
        binding.handler = handler;
        this.delegate = delegate;
        // The default flags keep a stable layout and lay content out as if fullscreen.
        this.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    public final void applyStyle(OptionsBuilder style) {
        Window window = this.activity.getWindow();
        window.getDecorView();
        int i = Build.VERSION.SDK_INT;
        BarAppearanceController controller;
        // The controller is chosen by the highest API threshold met: 35, then 30, then 26, and
        // otherwise the base one.
        if (i >= 35) {
            controller = new BarAppearanceApi35(window);
        } else if (i >= 30) {
            controller = new BarAppearanceApi30(window);
        } else if (i >= 26) {
            controller = new BarAppearanceApi26(window);
        } else {
            controller = new BarAppearanceBase(window);
        }
        if (Build.VERSION.SDK_INT < 30) {
            // Draw system bar backgrounds and drop translucent status/navigation flags.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A zero style leaves the status bar alone; otherwise ordinal 0 applies false, ordinal 1
        // applies true, and any other ordinal does nothing.
        int statusBarStyle = style.statusBarStyle;
        if (statusBarStyle != 0) {
            int s = EnumHelpers.ordinalOf(statusBarStyle);
            if (s != 0) {
                if (s == 1) {
                    controller.applyStatusBarStyle(true);
                }
            } else {
                controller.applyStatusBarStyle(false);
            }
        }
        Integer num = (Integer) style.statusBarColor;
        // Bar colors are set only below API 35, since from API 35 these window color setters have
        // no effect.
        if (num != null && i < 35) {
            window.setStatusBarColor(num.intValue());
        }
        Boolean bool = (Boolean) style.statusBarContrastEnforced;
        // Contrast enforcement is available from API 29, and a null value leaves the window
        // setting unchanged.
        if (bool != null && i >= 29) {
            window.setStatusBarContrastEnforced(bool.booleanValue());
        }
        // Navigation bar style and color are applied only from API 26, with the same zero and
        // ordinal rules as the status bar.
        if (i >= 26) {
            int navigationBarStyle = style.navigationBarStyle;
            if (navigationBarStyle != 0) {
                int s2 = EnumHelpers.ordinalOf(navigationBarStyle);
                if (s2 != 0) {
                    if (s2 == 1) {
                        controller.applyNavigationBarStyle(true);
                    }
                } else {
                    controller.applyNavigationBarStyle(false);
                }
            }
            Integer num2 = (Integer) style.navigationBarColor;
            if (num2 != null && i < 35) {
                window.setNavigationBarColor(num2.intValue());
            }
        }
        Integer num3 = (Integer) style.navigationBarDividerColor;
        // The divider color needs API 28 and, like the other colors, is skipped from API 35.
        if (num3 != null && i >= 28 && i < 35) {
            window.setNavigationBarDividerColor(num3.intValue());
        }
        Boolean bool2 = (Boolean) style.navigationBarContrastEnforced;
        if (bool2 != null && i >= 29) {
            window.setNavigationBarContrastEnforced(bool2.booleanValue());
        }
        // The style is stored after it is applied, so updateSystemUi can replay it when the
        // visibility changes.
        this.style = style;
    }

    public final void updateSystemUi() {
        if (this.drawsBehindSystemBars) {
            // Zero clears every visibility flag, and fitting is then turned off so content extends
            // under the bars.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
            CompatHelpers.setDecorFitsSystemWindows(activity.getWindow(), false);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility);
        }
        OptionsBuilder style = this.style;
        // Before any applyStyle call the style is null, so only the visibility is set.
        if (style != null) {
            applyStyle(style);
        }
    }
}
