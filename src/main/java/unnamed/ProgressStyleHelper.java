/*
 * Static pass-throughs to Notification.ProgressStyle setters, plus two helpers that turn app-side
 * point and segment lists into platform points and segments.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import java.util.List;

public abstract class ProgressStyleHelper {
    public static void setProgress(Notification.ProgressStyle progressStyle, int i) {
        progressStyle.setProgress(i);
    }

    public static void setProgressEndIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressEndIcon(icon);
    }

    public static void setProgressIndeterminate(Notification.ProgressStyle progressStyle, boolean z) {
        progressStyle.setProgressIndeterminate(z);
    }

    public static void addProgressPoints(Notification.ProgressStyle progressStyle, List<ProgressPoint> list) {
        // Each point becomes a platform Point at its position, with its color and id, and points
        // are added in list order; an empty list adds nothing.
        for (ProgressPoint point : list) {
            progressStyle.addProgressPoint(new Notification.ProgressStyle.Point(point.position).setColor(point.color).setId(point.id));
        }
    }

    public static void addProgressSegments(Notification.ProgressStyle progressStyle, List<ProgressSegment> list) {
        // Segments are added in list order, each built from its length and carrying its color and
        // id; an empty list adds nothing.
        for (ProgressSegment segment : list) {
            progressStyle.addProgressSegment(new Notification.ProgressStyle.Segment(segment.length).setColor(segment.color).setId(segment.id));
        }
    }

    public static void setProgressStartIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressStartIcon(icon);
    }

    public static void setProgressTrackerIcon(Notification.ProgressStyle progressStyle, Icon icon) {
        progressStyle.setProgressTrackerIcon(icon);
    }

    public static void setStyledByProgress(Notification.ProgressStyle progressStyle, boolean z) {
        progressStyle.setStyledByProgress(z);
    }
}
