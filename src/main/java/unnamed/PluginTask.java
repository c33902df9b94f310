/*
 * Answers three plugin calls, chosen by kind. kind 0 describes the installed package. Every other
 * kind reads the patch store and checks whether the current code is the one loaded. kind 1 then
 * returns the whole state as nested maps. Any other kind acts as 2: it marks running code
 * confirmed and writes it back.
 */
package unnamed;

import java.util.Map;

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
        // The state is read once, so the loaded check and the reply or write all work from the
        // same snapshot.
        PatchStore store = UpdCodeChecks.getUpdateDir(plugin.context);
        PatchState state = store.read();
        StagedCode current = state.current;
        boolean running = UpdCodeChecks.isCodeLoaded(current, plugin.context);
        if (kind == 1) {
            AppVersion base = state.base;
            // The reply looks like {base: {versionCode: 12, updateTime: ...}, current: {...},
            // previous: null, rolledBack: [3, 7], running: true}. rolledBack is sorted so its
            // order does not depend on the set.
            return MapUtils.mapOf(
                    new Pair("base", base == null ? null : MapUtils.mapOf(
                            new Pair("versionCode", base.versionCode), new Pair("updateTime", base.updateTime))),
                    new Pair("current", describe(current)),
                    new Pair("previous", describe(state.previous)),
                    new Pair("rolledBack", SetListUtils.sorted(state.rolledBack)),
                    new Pair("running", running));
        }
        // Only the code that is running can be confirmed; staged code that has not been started yet
        // stays unconfirmed.
        if (running) {
            // A copy with confirmed set to true keeps every other field, starts included.
            // Confirming again writes the same content again.
            state.current = new StagedCode(current.build, current.release, current.versionName, current.sha256, true, current.starts);
            store.write(state);
        }
        // The result tells whether confirmation happened; false means nothing was written.
        return running;
    }

    private static Map<String, Object> describe(StagedCode code) {
        // Absent code appears as null rather than as an empty map.
        return code == null ? null : MapUtils.mapOf(
                new Pair("build", code.build), new Pair("release", code.release),
                new Pair("versionName", code.versionName), new Pair("sha256", code.sha256),
                new Pair("confirmed", code.confirmed), new Pair("starts", code.starts));
    }
}
