package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/*
 * Stand-in for the Flutter engine's binary messenger, without the byte codec: it hands a call
 * from the Dart side to the handler registered for its channel, and the handler's replies and
 * stream events go straight back to the Dart side's result and sink.
 */
public final class Messenger {
    public final Map<String, CallHandler> callHandlers = new ConcurrentHashMap<>();
    public final Map<String, StreamHandler> streamHandlers = new ConcurrentHashMap<>();
    /** The Dart side's handlers of calls from the platform, by channel. */
    public final Map<String, Consumer<PlatformCall>> dartHandlers = new ConcurrentHashMap<>();

    public void setCallHandler(String channel, CallHandler handler) {
        if (handler == null) {
            callHandlers.remove(channel);
        } else {
            callHandlers.put(channel, handler);
        }
    }

    public void setStreamHandler(String channel, StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    /** Sends a call from the Dart side; a channel with no handler answers not implemented. */
    public void invoke(String channel, PlatformCall call, ChannelResult result) {
        CallHandler handler = callHandlers.get(channel);
        if (handler == null) {
            result.replyNotImplemented();
        } else {
            // The handler runs at once on the caller's thread; the Flutter engine delivers
            // platform-side messages on the main thread.
            handler.onMethodCall(call, result);
        }
    }

    /** The Dart side starts listening on a stream channel. */
    public void listen(String channel, Object arguments, EventSink events) {
        StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onListen(arguments, events);
        }
    }

    /** The Dart side stops listening on a stream channel. */
    public void cancel(String channel, Object arguments) {
        StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }

    /** Sends a call from the platform to the Dart side's handler of the channel, if any; no reply comes back. */
    public void send(String channel, PlatformCall call) {
        Consumer<PlatformCall> handler = dartHandlers.get(channel);
        if (handler != null) {
            // The Dart handler runs synchronously here; in Flutter the call reaches the Dart side
            // asynchronously.
            handler.accept(call);
        }
    }
}
