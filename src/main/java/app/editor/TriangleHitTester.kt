package app.editor

import android.graphics.PointF

/**
 * Helper object for detecting if a point is inside a triangle.
 *
 */
object TriangleHitTester {
    /**
     * Checks if a point is inside the triangle formed by the three given points.
     * The point is considered inside if it lies on the same side of all three triangle edges.
     *
     * @param pt The point to check.
     * @param v1 The first vertex of the triangle.
     * @param v2 The second vertex of the triangle.
     * @param v3 The third vertex of the triangle.
     * @return True if the point is inside the triangle, false otherwise.
     */
    fun isInsideTriangle(
        pt: PointF,
        v1: PointF,
        v2: PointF,
        v3: PointF
    ): Boolean {

        // the point is inside when all three cross products have the same sign
        val side1 = crossAt(pt, v1, v2) < 0.0f
        val side2 = crossAt(pt, v2, v3) < 0.0f
        val side3 = crossAt(pt, v3, v1) < 0.0f
        // A zero product counts as non-negative. For a triangle whose inside products are all
        // positive, an on-edge point is inside; with the opposite winding it is outside. Example:
        // v1 (0,0), v2 (4,0), v3 (0,4) and pt (1,1) give 4, 8 and 4, all positive, so inside. pt
        // (5,5) gives 20 and -24, so outside.
        return side1 == side2 && side2 == side3
    }

    /**
     * Calculates the cross product of the vectors (origin->lstPoint) and (origin->nextPoint).
     *
     * @param origin The common origin point of the vectors.
     * @param lstPoint The endpoint of the first vector.
     * @param nextPoint The endpoint of the second vector.
     * @return The Z-component of the cross product.
     */
    fun crossAt(origin:PointF,lstPoint: PointF, nextPoint: PointF): Float {
        // origin is passed as A, lstPoint as B and nextPoint as C, so both vectors in the formula
        // are taken from nextPoint.
        return crossProduct(origin.x,origin.y,lstPoint.x,lstPoint.y,nextPoint.x,nextPoint.y)
    }
    /**
     * Helper function to calculate the Z-component of the 2D cross product for the points A, B and C.
     * It is computed as (Ax - Cx) * (By - Cy) - (Bx - Cx) * (Ay - Cy).
     *
     * @param ax X-coordinate of point A.
     * @param ay Y-coordinate of point A.
     * @param bx X-coordinate of point B.
     * @param by Y-coordinate of point B.
     * @param cx X-coordinate of point C.
     * @param cy Y-coordinate of point C.
     * @return The Z-component of the cross product, indicating orientation (±) or collinearity (0).
     * Positive means C is to the left, negative means C is to the right, zero means collinear.
     */
    fun crossProduct(ax: Float, ay:Float, bx:Float, by:Float, cx:Float, cy:Float): Float {
        return (ax-cx) * (by-cy) - (bx-cx) * (ay-cy)
    }

}
