/*
 * Binds a sticker list layout that has a recycler view and a progress bar but no bound variables.
 * mapBindings fills a 3-slot view array using the id map below, and the constructor casts the
 * slots to the root, recycler view and progress bar. The one dirty bit only tracks whether a
 * binding pass is pending.
 */
package app.sticker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.dig.android.googleplay.R;

public class StickerListBindingImpl extends StickerListBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots, recycler view to 1 and progress bar to 2; slot 0 goes to
        // the root layout, and these match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stickers_recycler_view, 1);
        sViewsWithIds.put(R.id.stickersProgress, 2);
    }
    // views
    public final ConstraintLayout rootLayout;

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so a pass only clears the flags; this is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return mDirtyFlags != 0;
        }
    }

    public StickerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 3-slot array, one for the root and one for each of the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public StickerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout =  (ConstraintLayout) bindings[0];
        // Clears the tag the layout used to locate the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set the flags to all ones; invalidateAll replaces them
        // with the single bit 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields there is no observable field to react to.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
