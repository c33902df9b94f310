package unnamed;

import android.content.Intent;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.util.concurrent.CountDownLatch;

/*
 * Stand-in for the messaging plugin's main-thread task (R8 merged several lambdas under kinds; only
 * kind 12 is used): hands the message intent to the Dart background handler over the background
 * executor's channel, then counts the latch down.
 */
public final class DispatchTask implements Runnable {
    public final Intent intent;
    public final CountDownLatch latch;

    public DispatchTask(Intent intent, CountDownLatch latch, int kind) {
        this.intent = intent;
        this.latch = latch;
    }

    @Override
    public void run() {
        FlutterFirebaseMessagingBackgroundService.p.channel.invokeMethod("onBackgroundMessage", intent);
        latch.countDown();
    }
}
