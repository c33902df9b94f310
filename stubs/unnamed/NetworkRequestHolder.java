package unnamed;

import android.net.NetworkRequest;

/* Stand-in for WorkManager's NetworkRequestCompat. Skeleton: issue 5 (background transfer) completes it. */
public final class NetworkRequestHolder {
    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
