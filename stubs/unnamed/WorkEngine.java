package unnamed;

/* Stand-in for JobIntentService's CompatJobEngine: hands out the next work of the job, or null. */
public interface WorkEngine {
    WorkItem nextWork();
}
