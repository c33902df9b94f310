/*
 * Callback list that, when a registered callback's process dies, removes that callback's Integer
 * cookie from the service's i.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        ((InvalidationCallback) iInterface).getClass();
        // The cookie must be non-null, since getClass throws NullPointerException before the
        // removal otherwise.
        obj.getClass();
        this.service.i.remove((Integer) obj);
    }
}
