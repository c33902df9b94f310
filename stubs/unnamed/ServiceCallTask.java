package unnamed;

import android.os.Bundle;

/* Stand-in for BaseGmsClient's service call task: the status code and data of a call, told as success or failure. */
public abstract class ServiceCallTask {
    public final ServiceClient owner;
    public final int code;
    public final Bundle bundle;

    protected ServiceCallTask(ServiceClient owner, int code, Bundle bundle) {
        this.owner = owner;
        this.code = code;
        this.bundle = bundle;
    }

    public abstract boolean onSucceeded();

    public abstract void onFailed(ConnectionStatus status);
}
