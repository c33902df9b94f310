/*
 * Carries one channel call from a background thread to the main thread. run computes the value on
 * whatever thread runs it, then posts exactly one reply or error through the plugin's mainHandler.
 */
package unnamed;

/**
 * Runs a ValueSupplier on the plugin's executor, then replies on the main thread. A throw replies
 * an error (code: the exception's class name) with the exception's message.
 */
public final class BackgroundCall implements Runnable {
    public final ValueSupplier work;
    public final UpdPlugin plugin;
    public final ChannelResult result;

    public BackgroundCall(ValueSupplier work, UpdPlugin plugin, ChannelResult result) {
        this.work = work;
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            Object value = work.produce();
            // The reply is posted, never called here, so the result is always answered on the main
            // thread.
            plugin.mainHandler.post(() -> result.reply(value));
        } catch (Throwable thrown) {
            // Throwable is caught, Errors too. A NullPointerException replies with the code
            // "NullPointerException" and its message.
            plugin.mainHandler.post(() -> result.error(thrown.getClass().getSimpleName(), thrown.getMessage(), null));
        }
    }
}
