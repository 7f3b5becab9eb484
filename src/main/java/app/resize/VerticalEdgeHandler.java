/*
 * Handler for dragging the top or bottom edge. The edge snaps to the touch point, then left and
 * right move by equal and opposite amounts to fit the factor. They are pulled back to the bounds
 * when within the margin, and the dragged edge is re-interpolated after each correction.
 */
package app.resize;

import android.graphics.Rect;

import app.layout.Edge;

import crop.util.LinearMath;

public class VerticalEdgeHandler extends ResizeHandler {
	public Edge edge;
	
	public VerticalEdgeHandler(Edge edge) {
		// The edge goes in the first slot, the one cornerDistance compares against TOP and BOTTOM.
		super(edge, null);

		this.edge = edge;
	}

	@Override
	public void drag(float x, float y, float factor, Rect bounds, float margin) {
		edge.snapTo(x, y, bounds, margin, factor);
		float a = Edge.LEFT.getPosition();
		float d = Edge.TOP.getPosition();
		float b = Edge.RIGHT.getPosition();
		float c = Edge.BOTTOM.getPosition();
		float width = LinearMath.scale(d, c, factor);
		float height = b - a;
		// Example: a computed 120 against a current span b - a of 100 gives a scaling of 10, so
		// left becomes a - 10 and right becomes b + 10.
		float scaling =  ( width - height ) / 2;
		Edge.LEFT.setPosition(  a - scaling );
		Edge.RIGHT.setPosition( b + scaling );

		if (Edge.LEFT.isWithinMargin(bounds, margin) && !edge.isBlockedBy(Edge.LEFT, bounds, factor)) {
			Edge.RIGHT.shift(-Edge.LEFT.alignToRect(bounds));
			edge.interpolate(factor);
		}
		if (Edge.RIGHT.isWithinMargin(bounds, margin) && !edge.isBlockedBy(Edge.RIGHT, bounds, factor)) {
			Edge.LEFT.shift(-Edge.RIGHT.alignToRect(bounds));
			edge.interpolate(factor);
		}
	}
}
