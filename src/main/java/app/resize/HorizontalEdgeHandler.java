/*
 * Handler for dragging the left or right edge. The edge snaps to the touch point, then top and
 * bottom move by equal and opposite amounts to fit the factor. They are pulled back to the bounds
 * when within the margin.
 */
package app.resize;

import android.graphics.Rect;

import app.layout.Edge;

import crop.util.LinearMath;

public class HorizontalEdgeHandler extends ResizeHandler {
	public Edge edge;
	
	public HorizontalEdgeHandler(Edge edge) {
		// The edge goes in the second slot, the one cornerDistance compares against LEFT and
		// RIGHT.
		super(null, edge);
		this.edge = edge;
	}

	@Override
	public void drag(float x, float y, float factor, Rect bounds, float margin) {
		edge.snapTo(x, y, bounds, margin, factor);
		float a = Edge.LEFT.getPosition();
		float d = Edge.TOP.getPosition();
		float b = Edge.RIGHT.getPosition();
		float c = Edge.BOTTOM.getPosition();
		float height = LinearMath.inverseLerp(a, b, factor);
		float width = c - d;
		// Example: a computed 80 against a current span c - d of 60 gives a scaling of 10, so top
		// becomes d - 10 and bottom becomes c + 10, keeping the vertical center fixed.
		float scaling =  ( height - width ) / 2;
		Edge.TOP.setPosition( d - scaling );
		Edge.BOTTOM.setPosition( c + scaling );

		// The two checks are separate ifs, so both sides can be corrected in one call, and each
		// correction re-interpolates the dragged edge.
		if (Edge.TOP.isWithinMargin(bounds, margin) && !edge.isBlockedBy(Edge.TOP, bounds, factor)) {
			Edge.BOTTOM.shift(-Edge.TOP.alignToRect(bounds));
			edge.interpolate(factor);
		}
		if (Edge.BOTTOM.isWithinMargin(bounds, margin) && !edge.isBlockedBy(Edge.BOTTOM, bounds, factor)) {
			Edge.TOP.shift(-Edge.BOTTOM.alignToRect(bounds));
			edge.interpolate(factor);
		}
	}
}
