package unnamed;

/* Stand-in for the Flutter engine's method channel (MethodChannel): registers the platform side's handler of a named channel. */
public final class InvokeChannel {
    public final Messenger messenger;
    public final String name;

    public InvokeChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setCallHandler(CallHandler handler) {
        messenger.setCallHandler(name, handler);
    }

    /** Calls method on the Dart side, without waiting for a reply. */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new PlatformCall(method, arguments));
    }
}
