package unnamed;

/* Stand-in for play-services tasks' completion listener holder: the listener, read under lock. */
public final class TaskCompletion {
    public final Object lock = new Object();
    public CompletionListener listener;

    public TaskCompletion(CompletionListener listener) {
        this.listener = listener;
    }
}
