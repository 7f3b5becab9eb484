/*
 * Keeps the four sides of a rectangle as mutable positions on the enum constants themselves, so
 * all callers share one set of LEFT, TOP, RIGHT and BOTTOM values, and getWidth and getHeight are
 * derived from them. Edges move through shift, setPosition, alignToRect, snapTo or interpolate.
 * snapTo clamps a touch point against the frame and the opposite edge, while isBlockedBy and
 * interpolate feed the other edges' positions into LinearMath. Because methods read the other
 * constants' current positions, results depend on the order in which edges are updated.
 */
package app.layout;

import android.graphics.Rect;

import crop.util.LinearMath;

public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /**
     * Lives on the constant, so there is one value per edge, shared by all code using the enum; it
     * starts at 0.
     */
    public float position;

    public void shift(float offset) {
        position += offset;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getPosition() {
        return position;
    }

    /**
     * Returns the frame side minus this edge's position: LEFT at 30 with frame.left 10 gives -20,
     * so a negative result means the frame side lies before the edge.
     */
    public float distanceTo(Rect frame) {
        float distance = getPosition();
        switch (this) {
            case LEFT:
                distance = frame.left;
                break;
            case TOP:
                distance = frame.top;
                break;
            case RIGHT:
                distance = frame.right;
                break;
            case BOTTOM:
                distance = frame.bottom;
                break;
        }
        return distance - getPosition();
    }

    /**
     * Derived from the shared positions, so the result is negative if the edges have crossed; LEFT
     * 10 and RIGHT 110 give a width of 100.
     */
    public static float getWidth() {
        return RIGHT.getPosition() - LEFT.getPosition();
    }

    public static float getHeight() {
        return BOTTOM.getPosition() - TOP.getPosition();
    }

    /**
     * Moves the edge onto rect's matching side and returns the change: position 25 with rect.left
     * 10 becomes 10 and returns -15.
     */
    public float alignToRect(Rect rect) {
        float oldPosition = getPosition();
        switch (this) {
            case LEFT:
                setPosition(rect.left);
                break;
            case TOP:
                setPosition(rect.top);
                break;
            case RIGHT:
                setPosition(rect.right);
                break;
            case BOTTOM:
                setPosition(rect.bottom);
                break;
        }
        return getPosition() - oldPosition;
    }

    /**
     * Measures the gap inward from bounds to the edge: LEFT at 18 with bounds.left 10 and margin
     * 10 gives 8, so true. An edge already past bounds gives a negative gap and is also true. The
     * trailing false only satisfies the compiler, since the switch returns for all four constants.
     */
    public boolean isWithinMargin(Rect bounds, float margin) {
        switch (this) {
            case LEFT:
                return getPosition() - bounds.left < margin;
            case TOP:
                return getPosition() - bounds.top < margin;
            case RIGHT:
                return bounds.right - getPosition() < margin;
            case BOTTOM:
                return bounds.bottom - getPosition() < margin;
        }
        return false;
    }

    /**
     * For this edge and an adjacent sap, takes the frame side matching sap, the edge opposite sap
     * minus sap's distanceTo(frame), and the edge opposite this one; a fourth value comes from a
     * LinearMath call with span last. The four go to isOutside in an order that differs per case.
     * Pairs that are not adjacent, such as LEFT with RIGHT or an edge with itself, skip every
     * branch and reach the final return.
     */
    public boolean isBlockedBy(Edge sap, Rect frame, float span) {
        float sapDistance = sap.distanceTo(frame);
        float margin = span;
        float start, perp, far, end;

        switch (this) {
            case LEFT:
                if (sap.equals(TOP)) {
                    start = frame.top;
                    perp = BOTTOM.getPosition() - sapDistance;
                    far = RIGHT.getPosition();

                    end = LinearMath.lerpReverse(start, far, perp, margin);
                    return isOutside(start, end, perp, far, frame);
                } else if (sap.equals(BOTTOM)) {
                    start = frame.bottom;
                    perp = TOP.getPosition() - sapDistance;
                    far = RIGHT.getPosition();
                    end = LinearMath.lerpReverse(perp, far, start, margin);
                    return isOutside(perp, end, start, far, frame);
                }
                break;
            case TOP:
                if (sap.equals(LEFT)) {
                    start = frame.left;
                    perp = RIGHT.getPosition() - sapDistance;
                    far = BOTTOM.getPosition();
                    end = LinearMath.mapFromEnd(start, perp, far, margin);

                    return isOutside(end, start, far, perp, frame);
                } else if (sap.equals(RIGHT)) {
                    start = frame.right;
                    perp = LEFT.getPosition() - sapDistance;
                    far = BOTTOM.getPosition();
                    end = LinearMath.mapFromEnd(perp, start, far, margin);

                    return isOutside(end, perp, far, start, frame);
                }
                break;
            case RIGHT:
                if (sap.equals(TOP)) {
                    start = frame.top;
                    perp = BOTTOM.getPosition() - sapDistance;
                    far = LEFT.getPosition();
                    end = LinearMath.lerp(far, start, perp, margin);

                    return isOutside(start, far, perp, end, frame);
                } else if (sap.equals(BOTTOM)) {
                    start = frame.bottom;
                    perp = TOP.getPosition() - sapDistance;
                    far = LEFT.getPosition();
                    end = LinearMath.lerp(far, perp, start, margin);

                    return isOutside(perp, far, start, end, frame);
                }
                break;
            case BOTTOM:
                if (sap.equals(LEFT)) {
                    start = frame.left;
                    perp = RIGHT.getPosition() - sapDistance;
                    far = TOP.getPosition();
                    end = LinearMath.inverseLerpScaled(start, far, perp, margin);

                    return isOutside(far, start, end, perp, frame);
                } else if (sap.equals(RIGHT)) {
                    start = frame.right;
                    perp = LEFT.getPosition() - sapDistance;
                    far = TOP.getPosition();
                    end = LinearMath.inverseLerpScaled(perp, far, start, margin);

                    return isOutside(far, perp, end, start, frame);
                }
                break;
        }
        // There is no relation between these edges
        return true;
    }

    /**
     * True when any value lies beyond the frame: the first above top, the second left of left, the
     * third below bottom or the fourth right of right. With frame (0, 0, 100, 100), a fourth value
     * of 120 gives true.
     */
    public final boolean isOutside(float start, float end, float perp, float far, Rect frame) {
        return start < frame.top || end < frame.left || perp > frame.bottom || far > frame.right;
    }

    /**
     * Uses x for LEFT and RIGHT and y for TOP and BOTTOM, and passes swipeDownThresholdSlope on as
     * the helper's screenRatio.
     */
    public void snapTo(float x, float y, Rect frame, float margin, float swipeDownThresholdSlope) {
        switch (this) {
            case LEFT:
                position = snapToLeft(x, frame, margin, swipeDownThresholdSlope);
                break;
            case TOP:
                position = snapToTop(y, frame, margin, swipeDownThresholdSlope);
                break;
            case RIGHT:
                position = snapToRight(x, frame, margin, swipeDownThresholdSlope);
                break;
            case BOTTOM:
                position = snapToBottom(y, frame, margin, swipeDownThresholdSlope);
                break;
        }
    }

    /**
     * Snaps to frame.left when x is within margin of it or left of it. Otherwise x is capped so
     * the edge stays 40 left of RIGHT and, when the width divided by screenRatio would be 40 or
     * less, at right minus 40 times the ratio; the smallest candidate wins. With RIGHT at 200,
     * ratio 2 and x 150, the ratio cap 120 applies.
     */
    public static float snapToLeft(
            float x,
            Rect frame,
            float margin,
            float screenRatio) {
        if ((x - frame.left) < margin) {
            return frame.left;
        }
        // 40 is the smallest distance kept between opposite edges
        float right = Edge.RIGHT.getPosition();
        float alignToRight = right - 40.0F;
        float start = x >= alignToRight
                ? right - 40.0F
                : Float.POSITIVE_INFINITY;
        float end = (right - x) / screenRatio <= 40.0F
                ? right - 40.0F * screenRatio
                : Float.POSITIVE_INFINITY;

        return Math.min(x, Math.min(start, end));
    }

    /**
     * Vertical mirror of snapToLeft that multiplies by screenRatio instead of dividing. With
     * BOTTOM at 300, ratio 2 and y 290, the candidates are 290, 260 and 280, so 260 is returned.
     */
    public static float snapToTop(
            float y,
            Rect frame,
            float margin,
            float screenRatio) {
        if (y - frame.top < margin) {
            return frame.top;
        }
        float bottom = Edge.BOTTOM.getPosition();
        float alignToBottom = bottom - 40.0F;
        float start = y >= alignToBottom
                ? bottom - 40.0F
                : Float.POSITIVE_INFINITY;
        float end = (bottom - y) * screenRatio <= 40.0F
                ? bottom - 40.0F / screenRatio
                : Float.POSITIVE_INFINITY;
        return Math.min(y, Math.min(start, end));
    }

    /**
     * Mirrors snapToLeft from the other side, raising x with max so the edge stays 40 right of
     * LEFT; with LEFT at 50, ratio 1 and x 70, both caps give 90, unless x is within margin of
     * frame.right.
     */
    public static float snapToRight(
            float x,
            Rect frame,
            float margin,
            float screenRatio) {
        if ((frame.right - x) < margin) {
            return frame.right;
        }

        float left = Edge.LEFT.getPosition();
        float alignToLeft = left + 40.0F;
        float start = x <= alignToLeft
                ? left + 40.0F
                : Float.NEGATIVE_INFINITY;

        float end = (x - left) / screenRatio <= 40.0F
                ? left + 40.0F * screenRatio
                : Float.NEGATIVE_INFINITY;
        return Math.max(x, Math.max(start, end));
    }

    /**
     * Vertical mirror of snapToRight using multiplication: with TOP at 100, ratio 2 and y 110, the
     * candidates are 110, 140 and 120, so 140 is returned.
     */
    public static float snapToBottom(
            float y,
            Rect frame,
            float margin,
            float screenRatio) {
        if ((frame.bottom - y) < margin) {
            return frame.bottom;
        }

        float top = Edge.TOP.getPosition();
        float alignToTop = top + 40.0F;
        float start = y <= alignToTop
                ? top + 40.0F
                : Float.NEGATIVE_INFINITY;
        float end = (y - top) * screenRatio <= 40.0F
                ? top + 40.0F / screenRatio
                : Float.NEGATIVE_INFINITY;
        return Math.max(y, Math.max(start, end));
    }

    /**
     * Reads all four positions before changing anything, then replaces only this edge's position
     * with a LinearMath result built from the other three edges and distance.
     */
    public void interpolate(float distance) {
        float myMax = getPosition();
        float left = Edge.LEFT.getPosition();
        float top = Edge.TOP.getPosition();
        float right = Edge.RIGHT.getPosition();
        float bottom = Edge.BOTTOM.getPosition();

        switch (this) {
            case LEFT:
                myMax = LinearMath.lerpReverse(top, right, bottom, distance);
                break;
            case TOP:
                myMax = LinearMath.mapFromEnd(left, right, bottom, distance);
                break;
            case RIGHT:
                myMax = LinearMath.lerp(left, top, bottom, distance);
                break;
            case BOTTOM:
                myMax = LinearMath.inverseLerpScaled(left, top, right, distance);
                break;
        }
        position = myMax;
    }
}
