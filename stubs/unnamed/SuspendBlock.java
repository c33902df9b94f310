package unnamed;

/* Stand-in for a Kotlin suspend block with a receiver: invoke(receiver, continuation). */
public interface SuspendBlock extends TwoArgFunction {
}
