package unnamed;

/* Stand-in for the transport runtime's upload scheduler; the runtime only holds it (the upload backend is a server that is not rebuilt). */
public final class TaskScheduler {
}
