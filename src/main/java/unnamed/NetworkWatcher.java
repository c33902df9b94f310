/*
 * A network callback that forwards default-network changes to the network stream. Callbacks may
 * arrive on another thread, so each event is posted to the plugin's mainHandler before it reaches
 * the sink.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Sends the default network's description on each change, and the "none" map when it is lost, on the main thread. */
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final UpdPlugin plugin;
    public final EventSink events;

    public NetworkWatcher(UpdPlugin plugin, EventSink events) {
        this.plugin = plugin;
        this.events = events;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        // The description is built on the callback thread before posting, so the posted lambda
        // holds this change's capabilities.
        var description = UpdPlugin.describeCapabilities(caps);
        plugin.mainHandler.post(() -> events.success(description));
    }

    @Override
    public void onLost(Network network) {
        // Losing the network sends the keys type, metered and validated with fixed values, so
        // listeners see a definite "none" state.
        plugin.mainHandler.post(() -> events.success(MapUtils.mapOf(
                new Pair<>("type", "none"),
                new Pair<>("metered", false),
                new Pair<>("validated", false))));
    }
}
