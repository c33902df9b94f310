package unnamed;

/* Stand-in for the WebView plugin's holder of the context its views are made in. */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
