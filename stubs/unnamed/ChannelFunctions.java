package unnamed;

/* Stand-in for kotlinx.coroutines' BufferedChannelKt: its NULL_SEGMENT. */
public final class ChannelFunctions {
    public static final Segment defaultSegment = new Segment(-1, null, null, 0);

    private ChannelFunctions() {
    }
}
