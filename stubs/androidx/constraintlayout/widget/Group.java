// Stand-in for AndroidX ConstraintLayout (not served as a jar): only the members this project calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Gives its visibility to every view it references. */
public class Group extends ConstraintHelper {
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getParent() instanceof ConstraintLayout) {
            updatePreLayout((ConstraintLayout) getParent());
        }
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        for (int id : getReferencedIds()) {
            View view = container.findViewById(id);
            if (view != null && view.getVisibility() != getVisibility()) {
                view.setVisibility(getVisibility());
            }
        }
    }
}
