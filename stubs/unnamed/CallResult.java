package unnamed;

/* Stand-in for the Flutter engine's method-call result; the plugin replies through ChannelResult. */
public interface CallResult {
}
