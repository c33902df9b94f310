package unnamed;

/* Stand-in for androidx.core's NotificationCompat.ProgressStyle.Point: a marked position on the bar. */
public final class ProgressPoint {
    public final int position;
    public final int color;
    public final int id;

    public ProgressPoint(int position, int color, int id) {
        this.position = position;
        this.color = color;
        this.id = id;
    }
}
