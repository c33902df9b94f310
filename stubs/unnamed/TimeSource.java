package unnamed;

/* Stand-in for the transport runtime's clocks (wall time and uptime); the runtime only holds them. */
public final class TimeSource {
}
