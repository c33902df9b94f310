package unnamed;

/** Work that produces a call's reply value (ResultTask is the same type). */
public interface ValueSupplier {
    Object produce();
}
