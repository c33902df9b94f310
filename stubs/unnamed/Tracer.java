package unnamed;

/* Stand-in for WorkManager's Tracer. Skeleton: issue 5 (background transfer) completes it. */
public interface Tracer {
}
