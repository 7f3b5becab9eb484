/*
 * Binds one sticker item layout by loading the current sticker's thumbnail into the image view.
 * setSticker stores the model, sets dirty bit 0x2 and asks for a rebind, and invalidateAll sets
 * bit 0x4. executeBindings then takes a snapshot of the bits and acts when either is set, since
 * 0x2 | 0x4 = 6. The flags are read, set and cleared only while holding the lock on this binding.
 */
package app.sticker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editor.StickerThumbnailLoader;

import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel;

import mediapicker.BindingIds;

public class StickerBindingImpl extends StickerBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setSticker that arrives during
        // binding sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so the loader gets the latest sticker, which may still be null
        // if setSticker was never called.
        StickerModel sticker = mSticker;
        // sticker changed or all bindings invalidated
        if ((dirtyFlags & 6L) != 0) {
            StickerThumbnailLoader.loadStickerThumbnail(this.imageView, sticker);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public StickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a 2-slot array; with no includes and no id map, only the root and
        // the image view fill slots 0 and 1, which the other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public StickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Slot 0 holds the root layout and slot 1 the image view; the local field count of 0 means
        // no observable fields are tracked.
        this.rootLayout =  (ConstraintLayout) bindings[0];
        // Clears the tags that were used to find these views.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the all-ones start value is replaced by 0x4
        // here, and the first pass still loads the thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for the selection index and sticker ids and false for any other id; the
            // selection index is unboxed from Integer to int.
            if (BindingIds.selectionIndex == variableId) {
                setSelectionIndex((Integer) variable);
            }
            else if (BindingIds.sticker == variableId) {
                setSticker((StickerModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectionIndex(int SelectionIndex) {
    }
    public void setSticker(StickerModel Sticker) {
        // The field is set before the dirty bit, so a pass started by this rebind already sees the
        // new sticker.
        this.mSticker = Sticker;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.sticker);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, which matches the 0 observable fields passed to the base
        // constructor.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
