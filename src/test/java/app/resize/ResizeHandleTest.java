/*
 * Drags ResizeHandle values and checks where the shared Edge positions end up. Edge positions are
 * static state, so each test sets all four edges with place before it drags.
 */
package app.resize;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.layout.Edge;

@RunWith(RobolectricTestRunner.class)
public class ResizeHandleTest {

    private static void place(float left, float top, float right, float bottom) {
        Edge.LEFT.setPosition(left);
        Edge.TOP.setPosition(top);
        Edge.RIGHT.setPosition(right);
        Edge.BOTTOM.setPosition(bottom);
    }

    private static void assertEdges(float left, float top, float right, float bottom) {
        assertEquals(left, Edge.LEFT.getPosition(), 0.001f);
        assertEquals(top, Edge.TOP.getPosition(), 0.001f);
        assertEquals(right, Edge.RIGHT.getPosition(), 0.001f);
        assertEquals(bottom, Edge.BOTTOM.getPosition(), 0.001f);
    }

    @Test
    public void theCentreHandleMovesTheWindowWholeAndStopsItAtTheBounds() {
        Rect bounds = new Rect(0, 0, 100, 100);
        place(10, 10, 30, 30);
        // Moving the centre of the 20-wide window to (50, 50) gives 40..60 on both axes.
        ResizeHandle.CENTER.drag(50, 50, 1f, bounds, 5f);
        assertEdges(40, 40, 60, 60);

        // Without the bounds this would give 87..107. The right edge is held at 100 and the width
        // of 20 is kept, so left becomes 80.
        ResizeHandle.CENTER.drag(97, 50, 1f, bounds, 5f);
        assertEdges(80, 40, 100, 60);
    }

    @Test
    public void aCornerDragKeepsTheAspectRatioWhicheverEdgeLeads() {
        Rect bounds = new Rect(0, 0, 400, 400);
        place(0, 0, 200, 100);
        // A width of 300 implies a height of 150 at the 2:1 shape, which is more than the 120
        // dragged to, so width leads. In the next drag, a height of 150 leads to a width of 300.
        ResizeHandle.BOTTOM_RIGHT.drag(300, 120, 2f, bounds, 1f);
        assertEdges(0, 0, 300, 150);

        place(0, 0, 200, 100);
        ResizeHandle.BOTTOM_RIGHT.drag(220, 150, 2f, bounds, 1f);
        assertEdges(0, 0, 300, 150);
    }

    @Test
    public void aSideDragOpensTheOtherAxisEquallyAroundItsCentre() {
        place(0, 0, 200, 100);
        // Width grows from 200 to 300, so height grows from 100 to 150, with the extra 50 split as
        // 25 above and 25 below.
        ResizeHandle.RIGHT.drag(300, 0, 2f, new Rect(-1000, -1000, 1000, 1000), 1f);
        assertEdges(0, -25, 300, 125);
    }
}
