/*
 * Service call task that reports its outcome to the client's connection callbacks: success as
 * ConnectionStatus.SUCCESS, and failure with the status it was given.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionStateRequest extends ServiceCallTask {
    public final ServiceClient client;

    public ConnectionStateRequest(ServiceClient client, int code, Bundle bundle) {
        super(client, code, bundle);
        this.client = client;
    }

    @Override
    public final boolean onSucceeded() {
        this.client.connectionCallbacks.onResult(ConnectionStatus.SUCCESS);
        return true;
    }

    @Override
    public final void onFailed(ConnectionStatus status) {
        this.client.connectionCallbacks.onResult(status);
    }
}
