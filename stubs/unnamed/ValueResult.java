package unnamed;

/* Stand-in for Kotlin's boxed Result: value is the outcome (a value or a FailureResult). */
public final class ValueResult {
    public final Object value;

    public ValueResult(Object value) {
        this.value = value;
    }
}
