package unnamed;

/* Stand-in for the play-services API object that owns a request (checked, not kept, by DispatchRunnable). */
public class ApiOwner {
}
