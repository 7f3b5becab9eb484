// Stand-in for AndroidX ConstraintLayout (not served as a jar): only the members this project calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An invisible line at a fraction of its parent's width, for others to be constrained to. */
public class Guideline extends View {
    private float percent = -1f;

    public Guideline(Context context) {
        super(context);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setGuidelinePercent(float ratio) {
        percent = ratio;
    }

    public float getGuidelinePercent() {
        return percent;
    }
}
