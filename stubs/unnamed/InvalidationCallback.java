package unnamed;

import android.os.IInterface;

/* Stand-in for Room's IMultiInstanceInvalidationCallback: a client's binder interface, as registered with the service. */
public interface InvalidationCallback extends IInterface {
}
