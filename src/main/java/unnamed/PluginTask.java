package unnamed;

/** The plugin's calls that need only the plugin: 0 installedPackage, 1 codePushState, 2 codePushConfirm. */
public final class PluginTask implements ValueSupplier {
    public final UpdPlugin plugin;
    public final int kind;

    public PluginTask(UpdPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public Object produce() {
        if (kind == 0) {
            return UpdCodeChecks.describeInstalled(plugin.context);
        }
        // Placeholder: codePushState (1) and codePushConfirm (2) are finished by the code-push work (issue 4).
        throw new UnsupportedOperationException("codePushState/codePushConfirm are finished by the code-push work (issue 4)");
    }
}
