/*
 * Callable reference to ChannelFunctions.createSegment taking a segment id and the previous
 * segment, exposed as the single shared INSTANCE.
 */
package unnamed;

import java.util.Objects;

public final class SegmentFactory extends MethodReference implements TwoArgFunction {
    public static final SegmentFactory INSTANCE = new SegmentFactory(2, ChannelFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(Object id, Object prev) {
        long segmentId = ((Number) id).longValue();
        Segment previous = (Segment) prev;
        // reading the field makes sure ChannelFunctions is initialized
        Segment initialSegment = ChannelFunctions.defaultSegment;
        // The new segment follows previous and takes its owner; a null previous segment or a null
        // owner throws NullPointerException.
        return new Segment(segmentId, previous, Objects.requireNonNull(previous.owner), 0);
    }

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
