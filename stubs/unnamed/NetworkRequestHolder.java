package unnamed;

import android.net.NetworkRequest;

/* Stand-in for WorkManager's NetworkRequestCompat: the plugin gives none, so the network type decides. */
public final class NetworkRequestHolder {
    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
