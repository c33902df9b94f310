package unnamed;

/* Stand-in for the Flutter engine's plugin contract (FlutterPlugin): the engine attaches each plugin to its binding and detaches it when it stops. */
public interface EnginePlugin {
    void onAttachedToEngine(PluginBinding binding);

    void onDetachedFromEngine(PluginBinding binding);
}
