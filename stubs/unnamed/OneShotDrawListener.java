package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

/* Stand-in for a one-shot draw listener: on the view's draw it runs its action, then removes itself once the draw is over. */
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Runnable action;

    public OneShotDrawListener(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onDraw() {
        action.run();
        // A listener may not remove itself while the draw is dispatched.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 6));
    }
}
