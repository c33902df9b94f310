/*
 * Checks that SystemBarsController applies a style to the activity's window. It also checks that
 * updateSystemUi reapplies the stored style and sets the decor's layout flags according to
 * drawsBehindSystemBars.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemBarsControllerTest {
    @Test
    public void appliesAndReappliesTheStyle() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        SystemBarsController controller = new SystemBarsController(activity, new PlatformBinding(), activity);
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        OptionsBuilder style = new OptionsBuilder();
        style.statusBarStyle = 2;
        style.navigationBarStyle = 1;
        style.statusBarColor = 0xFF112233;
        style.statusBarContrastEnforced = false;
        style.navigationBarContrastEnforced = false;

        controller.applyStyle(style);
        // At API 35: light status bar, dark navigation bar, contrast set, no colours.
        assertEquals(8, window.getInsetsController().getSystemBarsAppearance() & 24);
        assertFalse(window.isStatusBarContrastEnforced());
        assertFalse(window.isNavigationBarContrastEnforced());
        // The status colour 0xFF112233 is not written to the window at this API level.
        assertNotEquals(0xFF112233, window.getStatusBarColor());
        // The style object is kept by reference, and updateSystemUi reads it from there later.
        assertSame(style, controller.style);

        // The bits masked by 24 are cleared first, so the check after updateSystemUi sees them
        // written again rather than left over from applyStyle.
        window.getInsetsController().setSystemBarsAppearance(0, 24);
        controller.drawsBehindSystemBars = true;
        controller.updateSystemUi();
        // Drawing behind the bars leaves no system UI visibility flags set and turns off
        // decorFitsSystemWindows.
        assertEquals(0, decor.getSystemUiVisibility());
        assertFalse(window.decorFitsSystemWindows());
        assertEquals(8, window.getInsetsController().getSystemBarsAppearance() & 24);

        controller.drawsBehindSystemBars = false;
        controller.updateSystemUi();
        // With drawsBehindSystemBars false, the decor gets the flags 1280 instead.
        assertEquals(1280, decor.getSystemUiVisibility());
    }
}
