package unnamed;

/* Stand-in for the transport runtime's merged lambdas; kind 15, the one callers make, runs an InitTask's work. */
public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaggedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * kind is ignored here, and every target is cast to InitTask.
     */
    @Override
    public void run() {
        ((InitTask) target).work.run();
    }
}
