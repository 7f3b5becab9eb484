/*
 * Checks edge arithmetic on the Edge constants. Their positions live on the shared enum constants,
 * so each test sets the positions it relies on before computing.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdgeTest {

    @Test
    public void alignToRectMovesTheEdgeAndReturnsTheShift() {
        Edge.RIGHT.setPosition(500f);
        // Aligning to a rect whose right is 480, from position 500, moves the edge to 480 and
        // returns the shift 480 − 500 = −20.
        assertEquals(-20f, Edge.RIGHT.alignToRect(new Rect(0, 0, 480, 300)), 0f);
        assertEquals(480f, Edge.RIGHT.getPosition(), 0f);
    }

    @Test
    public void aPositionPastTheBoundCountsAsWithinTheMargin() {
        Edge.LEFT.setPosition(5f);
        // A left edge at 5 lies outside the rect's left at 10, yet it still counts as within a
        // margin of 1.
        assertTrue(Edge.LEFT.isWithinMargin(new Rect(10, 0, 100, 100), 1f));
    }

    @Test
    public void snappingKeepsTheSmallestGapToTheOppositeEdgeScaledByTheRatio() {
        Rect frame = new Rect(0, 0, 1000, 1000);
        Edge.RIGHT.setPosition(300f);
        // With the right edge at 300, 250 comes back as 220 (a gap of 80), 100 stays as it is, and
        // 5 lies within 10 of the frame's left and snaps to 0.
        assertEquals(220f, Edge.snapToLeft(250f, frame, 10f, 2f), 0f);
        assertEquals(100f, Edge.snapToLeft(100f, frame, 10f, 2f), 0f);
        assertEquals(0f, Edge.snapToLeft(5f, frame, 10f, 2f), 0f);

        Edge.BOTTOM.setPosition(400f);
        // The top works the same way: with the bottom at 400, 350 comes back as 320, again a gap
        // of 80.
        assertEquals(320f, Edge.snapToTop(350f, frame, 10f, 0.5f), 0f);
    }
}
