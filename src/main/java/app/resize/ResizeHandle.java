/*
 * Maps each of the nine handles of the crop rectangle to the handler that moves edges for it, and
 * forwards drag and clampEdges to that handler. Each handler is built once with the enum, so the
 * edge pair that orderEdges rewrites is shared by every drag on that handle.
 */
package app.resize;

import android.graphics.Rect;

import app.layout.Edge;

public enum ResizeHandle {
	
	/**
	 * Corners pass the vertical edge first and the horizontal edge second, the order that
	 * cornerDistance expects.
	 */
	TOP_LEFT(new CornerHandler(Edge.TOP, Edge.LEFT)),
	TOP_RIGHT(new CornerHandler(Edge.TOP, Edge.RIGHT)),
	BOTTOM_LEFT(new CornerHandler(Edge.BOTTOM, Edge.LEFT)),
	BOTTOM_RIGHT(new CornerHandler(Edge.BOTTOM, Edge.RIGHT)),
	
	LEFT(new HorizontalEdgeHandler(Edge.LEFT)),
	TOP(new VerticalEdgeHandler(Edge.TOP)),
	RIGHT(new HorizontalEdgeHandler(Edge.RIGHT)),
	BOTTOM(new VerticalEdgeHandler(Edge.BOTTOM)),
	
	CENTER(new CenterHandler());
	
	public ResizeHandler handler;
	
	ResizeHandle(ResizeHandler handler) {
		this.handler = handler;
	}
	
	public void drag(float x, float y, float aspectRatio, Rect bounds, float margin) {
		handler.drag(x, y, aspectRatio, bounds, margin);
	}
	
	public void clampEdges(float x, float y, Rect rect, float margin) {
		handler.clampEdges(x, y, rect, margin);
	}

}
