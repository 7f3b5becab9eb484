package app.resize;

import android.graphics.Rect;

import app.layout.Edge;
import app.layout.EdgePair;

import crop.util.LinearMath;

/**
 * Base for the handlers that move one or two edges of the crop rectangle
 * while it is dragged.
 */
public abstract class ResizeHandler{
	
	/**
	 * Either edge may be null. Side handlers set only one, and the centre handler sets neither.
	 */
	public Edge firstEdge;
	public Edge secondEdge;
	/**
	 * The same pair object is reused, and orderEdges overwrites its order on every call.
	 */
	public EdgePair edgePair;
	
	public ResizeHandler(Edge a, Edge b) {
		this.firstEdge = a;
		this.secondEdge = b;
		edgePair = new EdgePair(firstEdge, secondEdge);
	}

	public EdgePair getEdgePair() {
		return edgePair;
	}

	/**
	 * Decides which edge of the pair is moved to the touch point first and which
	 * one is corrected afterwards, by comparing the corner value with the aspect ratio.
	 */
	public EdgePair orderEdges(float x, float y, float aspectRatio) {

		// The corner value is compared directly with the ratio. When it is above the ratio, the
		// second edge leads instead of the first.
		float slope = aspectRatio;
		float distance = cornerDistance(x, y);

		if (distance > slope) {
			edgePair.first = secondEdge;
			edgePair.second = firstEdge;

		} else {
			edgePair.first = firstEdge;
			edgePair.second = secondEdge;
		}

		return edgePair;
	}
	
	// Computed from the current edges, with the handled edges placed at the touch point
	public final float cornerDistance(float x, float y) {
		// Only an edge this handler owns is replaced by the touch coordinate; all other edges keep
		// their current position. For TOP_LEFT this gives s = x and f = y.
		float s = secondEdge == Edge.LEFT ? x : Edge.LEFT.getPosition();
		float f = firstEdge == Edge.TOP ? y : Edge.TOP.getPosition();
		float a = secondEdge == Edge.RIGHT ? x : Edge.RIGHT.getPosition();
		float b = firstEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getPosition();
		float distance = LinearMath.slope(s, f, a, b);
		return distance;
	}

	/**
	 * Moves the handled edges to follow a drag to the given point.
	 * @param x
	 * @param y
	 * @param factor aspect ratio used to correct the other edges
	 * @param bounds
	 * @param margin
	 */
    public abstract void drag(float x, float y, float factor, Rect bounds, float margin);
	
	/**
	 * Snaps each present edge of the pair to the given point with a ratio of 1.
	 * @param x
	 * @param y
	 * @param bounds
	 * @param margin
	 */
	public void clampEdges(float x, float y, Rect bounds, float margin) {
		// These null checks are needed for the one-edge and no-edge handlers.
		EdgePair ep = getEdgePair();
		Edge first = ep.first;
		Edge second = ep.second;
		if (first != null) {
			// A ratio of 1 is passed whatever ratio the drag uses.
			first.snapTo(x, y, bounds, margin, 1);
		}
		if (second != null) {
			second.snapTo(x, y, bounds, margin, 1);
		}
	}
}
