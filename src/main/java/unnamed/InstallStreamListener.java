/*
 * Ties the install stream's lifetime to PackageInstallHelper.sharedState. Listening publishes a
 * new SharedState around the sink, and cancelling clears it, so InstallResultReceiver drops
 * results while nobody listens.
 */
package unnamed;

/** The install stream: while listened to, its sink is kept in PackageInstallHelper.sharedState for the install results. */
public final class InstallStreamListener implements StreamHandler {
    public final UpdPlugin plugin;

    public InstallStreamListener(UpdPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        // A second listen replaces the earlier sink, and later results go only to the newest
        // listener.
        PackageInstallHelper.sharedState = new SharedState(events);
    }

    @Override
    public void onCancel(Object arguments) {
        PackageInstallHelper.sharedState = null;
    }
}
