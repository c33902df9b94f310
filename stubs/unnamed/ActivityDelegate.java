package unnamed;

/* Stand-in for the Flutter platform plugin's delegate (PlatformPluginDelegate): the host activity's side. No member is called. */
public interface ActivityDelegate {
}
