package unnamed;

/* Stand-in for kotlinx.coroutines' ChannelSegment: segment id of its owner channel, after previous. */
public final class Segment {
    public final long id;
    public final Segment previous;
    public final Object owner;
    public final int pointers;

    public Segment(long id, Segment previous, Object owner, int pointers) {
        this.id = id;
        this.previous = previous;
        this.owner = owner;
        this.pointers = pointers;
    }
}
