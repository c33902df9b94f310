package unnamed;

import android.os.Binder;

/* Stand-in for play-services' IGmsCallbacks stub: the binder the service broker answers to. */
public class ServiceCallbacks extends Binder {
}
