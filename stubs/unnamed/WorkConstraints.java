package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;

/* Stand-in for WorkManager's Constraints (network type as R8's enum number); the stand-in checks only the network type. */
public final class WorkConstraints {
    public final NetworkRequestHolder networkRequest;
    public final int networkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelay;
    public final long contentTriggerMaxDelay;
    public final Set<?> contentUriTriggers;

    public WorkConstraints(NetworkRequestHolder networkRequest, int networkType, boolean requiresCharging,
                           boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
                           long contentTriggerUpdateDelay, long contentTriggerMaxDelay, Set<?> contentUriTriggers) {
        this.networkRequest = networkRequest;
        this.networkType = networkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelay = contentTriggerUpdateDelay;
        this.contentTriggerMaxDelay = contentTriggerMaxDelay;
        this.contentUriTriggers = contentUriTriggers;
    }

    /** Whether the network holds now: CONNECTED (2) needs a connected active network, UNMETERED (3) one not metered too; NOT_REQUIRED (1), none. */
    public boolean isMet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        boolean connected = active != null && active.isConnected();
        switch (EnumHelpers.ordinalOf(networkType)) {
            case 1:
                return connected;
            case 2:
                return connected && !cm.isActiveNetworkMetered();
            // Network types other than the two above count as met here, though WorkManager also
            // waits for a suitable network for them.
            default:
                return true;
        }
    }
}
