package unnamed;

/* Stand-in for the Flutter engine's platform channel: holds the handler its platform messages go to. */
public final class PlatformBinding {
    public DelegatingHandler handler;
}
