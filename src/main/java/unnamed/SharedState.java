/*
 * Carries one final event sink, so the install result receiver can post events to the install
 * stream.
 */
package unnamed;

/** What the install result receiver shares with the plugin: the install stream's sink. */
public final class SharedState {
    public final EventSink installEvents;

    public SharedState(EventSink installEvents) {
        this.installEvents = installEvents;
    }
}
