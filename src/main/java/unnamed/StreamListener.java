/*
 * Bridges the network event stream to a NetworkWatcher: listening registers a watcher for the
 * default network and stores it on the plugin, and cancelling hands teardown back to the plugin.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/** The network stream: while listened to, a NetworkWatcher follows the default network. */
public final class StreamListener implements StreamHandler {
    public final UpdPlugin plugin;

    public StreamListener(UpdPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        var cm = (ConnectivityManager) plugin.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        var watcher = new NetworkWatcher(plugin, events);
        // Stored on the plugin before registering, so the plugin holds the same watcher the system
        // will call.
        plugin.networkCallback = watcher;
        cm.registerDefaultNetworkCallback(watcher);
    }

    @Override
    public void onCancel(Object arguments) {
        // Teardown is left to the plugin, which holds the watcher.
        plugin.unregisterNetwork();
    }
}
