// Stand-in for AndroidX ConstraintLayout (not served as a jar): only the members this project calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A line past the edge of the views it references, for others to be constrained to. */
public class Barrier extends ConstraintHelper {
    public Barrier(Context context) {
        super(context);
    }

    public Barrier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Barrier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
