/*
 * Checks TriangleHitTester against the right triangle with corners (0,0), (4,0) and (0,4).
 */
package app.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriangleHitTesterTest {

    private final PointF a = new PointF(0f, 0f);
    private final PointF b = new PointF(4f, 0f);
    private final PointF c = new PointF(0f, 4f);

    @Test
    public void aPointIsInsideWhateverTheWindingOfTheTriangle() {
        // Listing b and c in both orders reverses the winding, and the point (1,1) must count as
        // inside either way.
        assertTrue(TriangleHitTester.INSTANCE.isInsideTriangle(new PointF(1f, 1f), a, b, c));
        assertTrue(TriangleHitTester.INSTANCE.isInsideTriangle(new PointF(1f, 1f), a, c, b));
    }

    @Test
    public void aPointBeyondAnEdgeIsOutside() {
        // (5,5) lies past the hypotenuse x + y = 4, and (-1,1) lies left of the edge x = 0.
        assertFalse(TriangleHitTester.INSTANCE.isInsideTriangle(new PointF(5f, 5f), a, b, c));
        assertFalse(TriangleHitTester.INSTANCE.isInsideTriangle(new PointF(-1f, 1f), a, c, b));
    }
}
