/*
 * AccessorProvider whose subclasses supply the Accessor through accessor().
 */
package unnamed;

public abstract class BaseAccessor extends AccessorProvider {
    public abstract Accessor accessor();
}
