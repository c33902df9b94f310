package unnamed;

/* Stand-in for the Flutter engine's stream handler (EventChannel.StreamHandler): told when the Dart side listens and cancels. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
}
