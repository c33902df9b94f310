package unnamed;

/* Stand-in for the Flutter engine's event sink (EventChannel.EventSink): events sent to the Dart listener. */
public interface EventSink {
    void success(Object event);

    void error(String code, String message, Object details);

    void endOfStream();
}
