package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;
import unnamed.WorkEngine;
import unnamed.WorkItem;

/*
 * Stand-in for the messaging plugin's JobIntentService: work comes from the job engine (h) or the
 * service's own queue (l); c() is told when the queue is drained, and the service stops.
 */
public abstract class JobIntentService extends Service {
    public WorkEngine h;
    public final List<WorkItem> l = new ArrayList<>();

    /**
     * Always null here; the plugin's gives its job engine's binder when one exists.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void c() {
        stopSelf();
    }
}
