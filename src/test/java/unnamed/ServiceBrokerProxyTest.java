/*
 * Checks that ServiceBrokerProxy writes a service request into a binder transaction, and that an
 * exception written into the reply is thrown from callService. The fake broker records what it
 * reads and fails only requests naming "denied".
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceBrokerProxyTest {
    @Test
    public void requestCrossesTheBinder() {
        List<Object> received = new ArrayList<>();
        Binder broker = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                // The reads follow the proxy's write order: transaction code 46, the callbacks as
                // a strong binder, an int 1, then the request's 24 and its string.
                Collections.addAll(received, code, data.readStrongBinder(), data.readInt(), data.readInt(), data.readString());
                if (received.contains("denied")) {
                    reply.writeException(new SecurityException("not allowed"));
                } else {
                    reply.writeNoException();
                }
                return true;
            }
        };
        ServiceCallbacks callbacks = new ServiceCallbacks();
        ServiceBrokerProxy proxy = new ServiceBrokerProxy(broker);
        proxy.callService(callbacks, new ServiceRequest(24, "app"));
        assertEquals(List.of(46, callbacks, 1, 24, "app"), received);
        // For "denied" the broker replies with a SecurityException, and callService must throw it.
        assertThrows(SecurityException.class, () -> proxy.callService(callbacks, new ServiceRequest(24, "denied")));
    }
}
