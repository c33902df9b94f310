/*
 * A mutable record of PatchStore's state, read and written as a whole. Callers change fields, as
 * PluginTask does with current, then write the record back. current and previous may be null, and
 * rolledBack holds build numbers.
 */
package unnamed;

import java.util.Set;

/** PatchStore's state: base app version, current code, previous code, rolled-back builds. */
public final class PatchState {
    public AppVersion base;
    public StagedCode current;
    public StagedCode previous;
    public Set<Long> rolledBack;

    public PatchState(AppVersion base, StagedCode current, StagedCode previous, Set<Long> rolledBack) {
        this.base = base;
        this.current = current;
        this.previous = previous;
        this.rolledBack = rolledBack;
    }
}
