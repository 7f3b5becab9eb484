/*
 * Handler for a corner drag. orderEdges picks which of its two edges follows the touch point, and
 * the other edge is interpolated from the aspect ratio. If that other edge lands within the
 * margin, it is aligned to the bounds and the first edge is re-interpolated.
 */
package app.resize;

import android.graphics.Rect;

import app.layout.Edge;
import app.layout.EdgePair;

public class CornerHandler extends ResizeHandler{
	public CornerHandler(Edge a, Edge b) {
		super(a, b);
	}
	
	@Override
	public void drag(float x, float y, float aspectRatio, Rect bounds, float margin) {
		EdgePair ep = orderEdges(x, y, aspectRatio);

		Edge a = ep.first;
		Edge b = ep.second;
		a.snapTo(x, y, bounds, margin, aspectRatio);
		b.interpolate(aspectRatio);
		if (b.isWithinMargin(bounds, margin)) {
			b.alignToRect(bounds);
			a.interpolate(aspectRatio);
		}
	}
}
