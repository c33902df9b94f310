/*
 * Bridges a WebView ValueCallback to a waiting task: kind 0 expects a Boolean value and any other
 * kind a String, and either value is wrapped in a ValueResult to resume the target.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ValueCallbackAdapter implements ValueCallback {
    public final int kind;
    public final Awaiter target;

    public ValueCallbackAdapter(Awaiter target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The target must be a CancellableTask, or this cast fails for either kind.
        Awaiter awaiter = (CancellableTask) this.target;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // The arity check on the awaiter comes before resume, and a value of the wrong
                // type fails the cast above it first.
                CompatHelpers.checkArity(1, awaiter);
                awaiter.resume(new ValueResult(bool));
                return;
            default:
                String str = (String) obj;
                CompatHelpers.checkArity(1, awaiter);
                awaiter.resume(new ValueResult(str));
                return;
        }
    }
}
