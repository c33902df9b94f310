package unnamed;

/* Stand-in for androidx.core's NotificationCompat.ProgressStyle.Segment: a stretch of the bar. */
public final class ProgressSegment {
    public final int length;
    public final int color;
    public final int id;

    public ProgressSegment(int length, int color, int id) {
        this.length = length;
        this.color = color;
        this.id = id;
    }
}
