/*
 * Declares a function that takes three objects and returns an object.
 */
package unnamed;

public interface TriFunction extends BaseFunction {
    Object apply(Object first, Object second, Object third);
}
