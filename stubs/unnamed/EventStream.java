package unnamed;

/* Stand-in for the Flutter engine's event channel (EventChannel): registers the platform side's stream handler of a named channel. */
public final class EventStream {
    public final Messenger messenger;
    public final String name;

    public EventStream(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamListener(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }
}
