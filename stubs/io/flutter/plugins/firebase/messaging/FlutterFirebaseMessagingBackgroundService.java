package io.flutter.plugins.firebase.messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.InvokeChannel;

/*
 * Stand-in for the messaging plugin's background service: messages wait in o until the background
 * executor p has started (i) its Dart isolate, which listens on p's channel.
 */
public class FlutterFirebaseMessagingBackgroundService extends JobIntentService {
    /**
     * A plain ArrayList here; the plugin keeps its queue in a synchronized list.
     */
    public static final List o = new ArrayList();
    public static final BackgroundExecutor p = new BackgroundExecutor();

    /** The background executor: whether its Dart side has started, and the channel to it. */
    public static final class BackgroundExecutor {
        public final AtomicBoolean i = new AtomicBoolean();
        public InvokeChannel channel;
    }
}
