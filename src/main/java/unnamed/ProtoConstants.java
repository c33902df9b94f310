/*
 * Holds one shared ValueWrapper instance, created when the class loads.
 */
package unnamed;

public abstract class ProtoConstants {
    public static final ValueWrapper DEFAULT = new ValueWrapper(10);
}
