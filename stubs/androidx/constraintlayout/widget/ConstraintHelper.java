// Stand-in for AndroidX ConstraintLayout (not served as a jar): only the members this project calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/** An invisible child of a ConstraintLayout that acts on the views named by its referenced ids. */
public abstract class ConstraintHelper extends View {
    private int[] referencedIds = new int[0];
    private String referencedNames;

    public ConstraintHelper(Context context) {
        this(context, null);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            referencedNames = a.getString(R.styleable.ConstraintLayout_Layout_constraint_referenced_ids);
            a.recycle();
        }
    }

    public int[] getReferencedIds() {
        if (referencedNames != null) {
            List<Integer> ids = new ArrayList<>();
            for (String name : referencedNames.split(",")) {
                int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
                if (id != 0) {
                    ids.add(id);
                }
            }
            referencedIds = new int[ids.size()];
            for (int i = 0; i < referencedIds.length; i++) {
                referencedIds[i] = ids.get(i);
            }
            referencedNames = null;
        }
        return referencedIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        referencedNames = null;
        referencedIds = ids.clone();
        requestLayout();
    }

    /**
     * Always measures zero by zero, unlike the library's helper, which measures as a plain View
     * when a subclass turns on view measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Called by the parent layout before it measures its children. */
    public void updatePreLayout(ConstraintLayout container) {
    }
}
