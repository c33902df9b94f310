/*
 * Pairs the two outcomes of one recovery pass in final fields; either field may be null, as the
 * class comment allows.
 */
package unnamed;

/** The outcome of PatchStore.recover: the code to run (or null) and the code rejected on this start (or null). */
public final class RecoveryResult {
    public final StagedCode current;
    public final StagedCode rejected;

    public RecoveryResult(StagedCode current, StagedCode rejected) {
        this.current = current;
        this.rejected = rejected;
    }
}
