package unnamed;

/* Stand-in for androidx.lifecycle's LifecycleObserver: the marker for classes that observe a lifecycle. */
public interface LifecycleWatcher {
}
