package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/** The network stream (kind 26): while listened to, a NetworkWatcher follows the default network. */
public final class StreamListener implements StreamHandler {
    public final UpdPlugin plugin;
    public final int kind;

    public StreamListener(UpdPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        var cm = (ConnectivityManager) plugin.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        var watcher = new NetworkWatcher(plugin, events);
        plugin.networkCallback = watcher;
        cm.registerDefaultNetworkCallback(watcher);
    }

    @Override
    public void onCancel(Object arguments) {
        plugin.unregisterNetwork();
    }
}
