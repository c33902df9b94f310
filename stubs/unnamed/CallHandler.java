package unnamed;

/* Stand-in for the Flutter engine's method-call handler (MethodChannel.MethodCallHandler). */
public interface CallHandler {
    void onMethodCall(PlatformCall call, ChannelResult result);
}
