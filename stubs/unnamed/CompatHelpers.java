package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/*
 * Stand-in for two small library helpers: Kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity,
 * and androidx.core's WindowCompat (whether the decor view fits the system windows).
 */
public final class CompatHelpers {
    private CompatHelpers() {
    }

    public static void checkArity(int arity, Object function) {
        CoroutineInternals.checkArity(arity, function);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        // Below API 30 the layout flags LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN let
        // the content draw behind the bars.
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? flags & ~1792 : flags | 1792);
    }
}
