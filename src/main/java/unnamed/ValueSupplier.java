/*
 * Single-method interface whose produce call does the work and returns the value sent back as the
 * reply.
 */
package unnamed;

/** Work that produces a call's reply value. */
public interface ValueSupplier {
    Object produce();
}
