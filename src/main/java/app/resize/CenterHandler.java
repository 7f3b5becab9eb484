/*
 * Handler for dragging the whole crop rectangle. It moves all four shared Edge positions by the
 * same amount so the rectangle's center follows the touch point with its size unchanged. It then
 * pulls the rectangle back when a side comes within the margin of the bounds.
 */
package app.resize;

import android.graphics.Rect;

import app.layout.Edge;

public class CenterHandler extends ResizeHandler{
	public CenterHandler() {
		super(null, null);
	}
	
	@Override
	public void drag(float x, float y, float factor, Rect bounds, float margin) {
		clampEdges(x, y, bounds, margin);
	}

	@Override
	public void clampEdges(float x, float y, Rect bounds, float margin) {
		float l = Edge.LEFT.getPosition();
		float t = Edge.TOP.getPosition();
		float r = Edge.RIGHT.getPosition();
		float b = Edge.BOTTOM.getPosition();

		// Example: left 0, right 100, top 0, bottom 50 and a touch at (60, 40) give a center of
		// (50, 25), so dx is 10, dy is 15 and the edges become 10, 110, 15 and 65.
		float dx = x - (l + r) / 2;
		float dy = y - (t + b) / 2;
		
		Edge.LEFT.shift(dx);
		Edge.TOP.shift(dy);
		Edge.RIGHT.shift(dx);
		Edge.BOTTOM.shift(dy);
		
		// The else-if corrects at most one side per axis, with left or top taking precedence.
		if (Edge.LEFT.isWithinMargin(bounds, margin)) {
			Edge.RIGHT.shift(Edge.LEFT.alignToRect(bounds));
		} else if (Edge.RIGHT.isWithinMargin(bounds, margin)) {
			Edge.LEFT.shift(Edge.RIGHT.alignToRect(bounds));
		}

		if (Edge.TOP.isWithinMargin(bounds, margin)) {
			Edge.BOTTOM.shift(Edge.TOP.alignToRect(bounds));
		} else if (Edge.BOTTOM.isWithinMargin(bounds, margin)) {
			Edge.TOP.shift(Edge.BOTTOM.alignToRect(bounds));
		}
	}

}
