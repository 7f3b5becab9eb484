/*
 * Draws a row of dots, three by default, where one dot at a time grows and brightens while the dot
 * before it shrinks back, moving left to right and wrapping round. An endlessly repeating
 * SlideAnimation drives the size: each frame it sets the shared offset field and redraws, and each
 * repeat advances currentDot and starts two colour animators that fade the active and trailing
 * paints. Sizes come from the measured size in onMeasure, and the animation runs while the view is
 * attached and visible.
 */
package com.weldatra.advodroid.assistant;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Transformation;

import com.weldatra.dig.android.googleplay.R;

import content.ContextColors;

public class DotProgressView extends View {
    public int dotAmount;
    public long animationTime;
    public int startColor;
    public int endColor;
    /**
     * Growth of the active dot and shrink of the trailing one, from 0 to expandedRadius minus
     * dotRadius over each cycle, going past both ends as the interpolator anticipates and
     * overshoots.
     */
    public float offset;

    public ValueAnimator forwardColorAnimator;
    public ValueAnimator backwardColorAnimator;
    public Paint dotPaint;
    public Paint activePaint;
    public Paint trailPaint;
    /**
     * Index of the active dot, from 0 to dotAmount minus 1.
     */
    public int currentDot;
    public float dotRadius;
    public float expandedRadius;
    public float firstDotX;
    /**
     * True until the first repeat; while set, the last dot is not drawn as the trail of dot 0 and
     * the trailing colour animator is not started, since no dot has been active before the first
     * one.
     */
    public boolean initialPhase = true;

    public DotProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        initPaints();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        // The radius comes from the padded content size. When height is at most width it is height
        // / 5, so 300 by 40 without padding gives 8; when taller than wide, the width is shared
        // among the dots with integer division, so 30 wide with 3 dots gives 30 / 3 / 5 = 2.
        int allowedWidth = getAllowedWidth();
        int allowedHeight = getAllowedHeight();
        if (allowedHeight > allowedWidth) {
            dotRadius = allowedWidth / dotAmount / 5;
        } else {
            dotRadius = allowedHeight / 5;
        }
        // One third larger than a resting dot: radius 8 expands to 8 + 8/3, about 10.67, a float
        // division because dotRadius is a float.
        expandedRadius = dotRadius + dotRadius/3;
        // Dots are 2r wide with gaps of r, so centres are 3r apart, as drawDots steps; 3 dots of
        // radius 8 span 48 + 16 = 64. firstDotX centres that span in the full measured width: (300
        // - 64) / 2 + 8 = 126, giving centres at 126, 150 and 174.
        float dotsTotalWidth = (dotRadius * 2.0f * dotAmount) + (dotRadius * (dotAmount - 1));
        firstDotX = (getMeasuredWidth() - dotsTotalWidth) / 2.0f + dotRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas, offset);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animation runs only between attach and detach.
        startDotAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        stopDotAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hidden states stop the dots; a visible state starts a fresh SlideAnimation, and
        // startAnimation replaces any one already running.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopDotAnimation();
        } else {
            startDotAnimation();
        }
    }

    /**
     * Must run before initPaints, which copies startColor, endColor and animationTime into the
     * paints and animators; the setters called later change only the fields, not those objects.
     */
    public final void initDefaults() {
        setDotAmount(3);
        setAnimationTime(350L);
        int startColor = ContextColors.getColor(getContext(), R.color.grey);
        // The end colour is the grey scaled by 1.1, so a channel of 100 becomes 110.
        int endColor = scaleColor(startColor, 1.1f);
        setStartColor(startColor);
        setEndColor(endColor);
    }

    public final void initPaints() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dotPaint.setColor(startColor);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(20);
        // The active and trail paints start as copies of the base paint, with its colour, and are
        // then recoloured separately by the two animators.
        activePaint = new Paint(dotPaint);
        trailPaint = new Paint(dotPaint);

        // The forward animator fades the active paint from start to end colour, the backward one
        // fades the trail paint from end to start; ArgbEvaluator blends each channel rather than
        // the raw int values.
        forwardColorAnimator = ValueAnimator.ofInt(startColor, endColor);
        forwardColorAnimator.setDuration(animationTime);
        forwardColorAnimator.setEvaluator(new ArgbEvaluator());
        forwardColorAnimator.addUpdateListener(this::updateActiveColor);

        backwardColorAnimator = ValueAnimator.ofInt(endColor, startColor);
        backwardColorAnimator.setDuration(animationTime);
        backwardColorAnimator.setEvaluator(new ArgbEvaluator());
        backwardColorAnimator.addUpdateListener(this::updateTrailColor);
    }

    private void updateActiveColor(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        activePaint.setColor(color);
    }

    private void updateTrailColor(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        trailPaint.setColor(color);
    }

    public void setStartColor(int color) {
        startColor = color;
    }

    public void setEndColor(int color) {
        endColor = color;
    }

    private int getAllowedHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getAllowedWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void setDotAmount(int amount) {
        dotAmount = amount;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /**
     * Multiplies red, green and blue by the factor, truncating toward zero and flooring negatives
     * at 0; alpha is kept.
     */
    public static int scaleColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.max((int)(r * factor), 0),
                Math.max((int)(g * factor), 0),
                Math.max((int)(b * factor), 0));
    }

    public final void drawDots(Canvas canvas, float offset) {
        // nextX is relative to firstDotX; each dot sits three radii right of the previous one.
        float nextX = 0.0f;
        for (int i = 0; i < dotAmount; i++) {
            drawDot(canvas, i, nextX, offset);
            nextX += dotRadius * 3;
        }
    }

    public final void drawDot(Canvas canvas, int iteration, float x, float offset) {
        if (currentDot == iteration) {
            drawActiveDot(canvas, x, offset);
        } else {
            // The trail is the dot just before the active one; after a wrap with 3 dots and
            // currentDot 0 there is no dot -1, so the first condition makes dot 2 the trail.
            if ((iteration == dotAmount - 1 && currentDot == 0 && !initialPhase)
                    || currentDot - 1 == iteration) {
                drawTrailDot(canvas, x, offset);
            } else {
                drawInactiveDot(canvas, x);
            }
        }
    }

    public final void drawActiveDot(Canvas canvas, float x, float offset) {
        // Every dot is centred at half the measured height; the active one grows to dotRadius plus
        // offset.
        canvas.drawCircle(firstDotX + x, getMeasuredHeight() / 2, dotRadius + offset, activePaint);
    }

    public final void drawInactiveDot(Canvas canvas, float x) {
        canvas.drawCircle(firstDotX + x, getMeasuredHeight() / 2, dotRadius, dotPaint);
    }

    public final void drawTrailDot(Canvas canvas, float x, float offset) {
        // Shrinks from the expanded radius toward dotRadius as offset grows, the mirror image of
        // the active dot.
        float radius = expandedRadius - offset;
        canvas.drawCircle(firstDotX + x, getMeasuredHeight() / 2, radius, trailPaint);
    }

    public final void startDotAnimation() {
        Animation slideAnim = new SlideAnimation();
        slideAnim.setDuration(animationTime);
        slideAnim.setRepeatCount(Animation.INFINITE);
        slideAnim.setInterpolator(new AnticipateOvershootInterpolator());
        slideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //Not used
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //Not used
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Wraps at dotAmount, so with 3 dots the active index runs 0, 1, 2, 0 and so on.
                currentDot ++;
                if (currentDot == dotAmount) {
                    currentDot = 0;
                }
                forwardColorAnimator.start();
                if (!initialPhase) {
                    backwardColorAnimator.start();
                }
                initialPhase = false;
            }
        });
        startAnimation(slideAnim);
    }

    public final void stopDotAnimation() {
        // clearAnimation ends the SlideAnimation; postInvalidate redraws with the last offset and
        // colours.
        clearAnimation();
        postInvalidate();
    }

    public class SlideAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example with radius 8: at interpolated time 0.5 the offset is 2.67 * 0.5, about
            // 1.33. invalidate is needed each frame because onDraw reads offset.
            offset = (expandedRadius - dotRadius) * interpolatedTime;
            invalidate();
        }
    }
}
