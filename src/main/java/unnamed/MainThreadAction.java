/*
 * Carries out codePushActivate on the main thread. It looks up the app's launch intent, starts it
 * as a fresh task, then kills the current process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/** A call's action run on the main thread: codePushActivate. */
public final class MainThreadAction implements Runnable {
    public final UpdPlugin plugin;
    public final PlatformCall call;

    public MainThreadAction(UpdPlugin plugin, PlatformCall call) {
        this.plugin = plugin;
        this.call = call;
    }

    /**
     * Restarts the app through its launch intent in a new task, and ends this process, so the next
     * start runs UpdCodePush.prepare and the engine loads the staged code.
     */
    @Override
    public void run() {
        Context context = plugin.context;
        // The package needs a launcher activity; without one the intent is null, and getComponent
        // fails before any restart or kill.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The start request is sent before the kill, so the relaunch is already requested when the
        // process ends.
        context.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        Process.killProcess(Process.myPid());
    }
}
