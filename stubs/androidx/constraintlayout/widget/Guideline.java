// Stand-in for AndroidX ConstraintLayout (not served as a jar): only the members this project calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An invisible line of a ConstraintLayout: keeps its position as a percent or as a begin offset. */
public class Guideline extends View {
    private float guidelinePercent = -1f;
    private int guidelineBegin = -1;

    public Guideline(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setGuidelinePercent(float ratio) {
        guidelinePercent = ratio;
        guidelineBegin = -1;
    }

    public float getGuidelinePercent() {
        return guidelinePercent;
    }

    public void setGuidelineBegin(int margin) {
        guidelineBegin = margin;
        guidelinePercent = -1f;
    }

    public int getGuidelineBegin() {
        return guidelineBegin;
    }
}
