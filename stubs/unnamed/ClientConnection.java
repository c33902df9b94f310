package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/* Stand-in for play-services' connection of an API client: the client and the calls waiting for it, run by handlePending(). */
public final class ClientConnection {
    public final BaseClient client;
    public final Queue<Runnable> pending = new ArrayDeque<>();

    public ClientConnection(BaseClient client) {
        this.client = client;
    }

    public void handlePending() {
        Runnable call;
        while ((call = pending.poll()) != null) {
            call.run();
        }
    }
}
