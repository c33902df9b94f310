package unnamed;

/** A call's action run on the main thread: 24 codePushActivate. */
public final class MainThreadAction implements Runnable {
    public final UpdPlugin plugin;
    public final PlatformCall call;
    public final int kind;

    public MainThreadAction(UpdPlugin plugin, PlatformCall call, int kind) {
        this.plugin = plugin;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Placeholder: codePushActivate is finished by the code-push work (issue 4).
        throw new UnsupportedOperationException("codePushActivate is finished by the code-push work (issue 4)");
    }
}
