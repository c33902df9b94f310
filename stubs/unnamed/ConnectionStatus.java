package unnamed;

import android.app.PendingIntent;

/* Stand-in for play-services' ConnectionResult: a status code (0 success, 4 sign-in required), its resolution and message. */
public final class ConnectionStatus {
    public static final ConnectionStatus SUCCESS = new ConnectionStatus(0, null, null);
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionStatus(int code, PendingIntent resolution, String message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }

    /** Play-services' callbacks that hear a connection's status. */
    public interface Callbacks {
        void onResult(ConnectionStatus status);
    }
}
