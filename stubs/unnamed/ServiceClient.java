package unnamed;

/* Stand-in for play-services' BaseGmsClient as its service calls use it: the callbacks of its connection. */
public class ServiceClient {
    public final ConnectionStatus.Callbacks connectionCallbacks;

    public ServiceClient(ConnectionStatus.Callbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }
}
