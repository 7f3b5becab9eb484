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
        assertEquals(-20f, Edge.RIGHT.alignToRect(new Rect(0, 0, 480, 300)), 0f);
        assertEquals(480f, Edge.RIGHT.getPosition(), 0f);
    }

    @Test
    public void aPositionPastTheBoundCountsAsWithinTheMargin() {
        Edge.LEFT.setPosition(5f);
        assertTrue(Edge.LEFT.isWithinMargin(new Rect(10, 0, 100, 100), 1f));
    }
}
