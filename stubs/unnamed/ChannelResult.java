package unnamed;

/* Stand-in for the Flutter engine's method-call result (MethodChannel.Result): one reply, an error or not implemented. */
public interface ChannelResult {
    void reply(Object value);

    void error(String code, String message, Object details);

    void replyNotImplemented();
}
