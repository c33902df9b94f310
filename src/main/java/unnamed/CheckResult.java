/*
 * Pairs the reasons a patch cannot be applied as code push with whether it was rolled back. An
 * empty list means no reason was found.
 */
package unnamed;

import java.util.ArrayList;

/** The outcome of checkPatch: why the patch cannot be applied as code push, and whether it was rolled back. */
public final class CheckResult {
    public final ArrayList<String> reasons;
    public final boolean rolledBack;

    public CheckResult(ArrayList<String> reasons, boolean rolledBack) {
        this.reasons = reasons;
        this.rolledBack = rolledBack;
    }
}
