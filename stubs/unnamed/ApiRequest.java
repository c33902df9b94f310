package unnamed;

/* Stand-in for a play-services API request, kept by DispatchRunnable's kind 10. */
public class ApiRequest {
}
