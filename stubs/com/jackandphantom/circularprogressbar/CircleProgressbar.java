// Stand-in for CircularProgressBar's CircleProgressbar (not served as a jar): only the members this project calls.
package com.jackandphantom.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A round progress indicator; it keeps the progress it is given. */
public class CircleProgressbar extends View {
    private float progress;

    public CircleProgressbar(Context context) {
        super(context);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
