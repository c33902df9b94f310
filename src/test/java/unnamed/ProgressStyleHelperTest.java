/*
 * Checks that each ProgressStyleHelper setter writes its value onto a platform ProgressStyle, and
 * that points and segments are appended in the order given. Every setting is applied before any is
 * read back, so a setter that overwrote another one's value would also fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.ProgressStyleHelper.*;

import android.app.Notification;
import android.graphics.drawable.Icon;

import java.util.Arrays;

import org.junit.Test;

/** Plain JUnit on android-all 16's own ProgressStyle (Robolectric runs API 35). */
public class ProgressStyleHelperTest {
    @Test
    public void everySettingLandsOnTheStyleInOrder() {
        Notification.ProgressStyle style = new Notification.ProgressStyle();
        Icon start = Icon.createWithResource("p", 1);
        Icon end = Icon.createWithResource("p", 2);
        Icon tracker = Icon.createWithResource("p", 3);
        setProgress(style, 40);
        setProgressIndeterminate(style, true);
        setStyledByProgress(style, false);
        setProgressStartIcon(style, start);
        setProgressEndIcon(style, end);
        setProgressTrackerIcon(style, tracker);
        // ProgressPoint takes position, colour and id in that order, as the read-back at index 1
        // shows: (60, 2, 8) comes back as position 60, colour 2 and id 8.
        addProgressPoints(style, Arrays.asList(new ProgressPoint(10, 1, 7), new ProgressPoint(60, 2, 8)));
        // ProgressSegment takes length, colour and id; reading index 1 shows the second entry was
        // kept after the first.
        addProgressSegments(style, Arrays.asList(new ProgressSegment(30, 3, 5), new ProgressSegment(70, 4, 6)));

        assertEquals(40, style.getProgress());
        assertTrue(style.isProgressIndeterminate());
        assertFalse(style.isStyledByProgress());
        // Icons are compared by identity, so the helper must pass on the very objects it is given.
        assertSame(start, style.getProgressStartIcon());
        assertSame(end, style.getProgressEndIcon());
        assertSame(tracker, style.getProgressTrackerIcon());
        Notification.ProgressStyle.Point point = style.getProgressPoints().get(1);
        assertEquals(Arrays.asList(60, 2, 8), Arrays.asList(point.getPosition(), point.getColor(), point.getId()));
        Notification.ProgressStyle.Segment segment = style.getProgressSegments().get(1);
        assertEquals(Arrays.asList(70, 4, 6), Arrays.asList(segment.getLength(), segment.getColor(), segment.getId()));
    }
}
