// Stand-in for Material Components BottomSheetDialog (not served as a jar): a dialog whose content sits in a design_bottom_sheet container driven by a BottomSheetBehavior; hiding the sheet cancels the dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.dig.android.googleplay.R;

public class BottomSheetDialog extends Dialog {
    private final FrameLayout sheet;
    private final BottomSheetBehavior<FrameLayout> behavior;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        sheet = new FrameLayout(getContext());
        sheet.setId(R.id.design_bottom_sheet);
        behavior = BottomSheetBehavior.from(sheet);
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void setContentView(View view) {
        sheet.removeAllViews();
        sheet.addView(view);
        // The sheet sits at the bottom of a plain FrameLayout with no touch-outside area.
        // Material's dialog puts it in a CoordinatorLayout whose outside area cancels a cancelable
        // dialog when touched.
        FrameLayout container = new FrameLayout(getContext());
        container.addView(sheet, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.setContentView(container);
    }

    @Override
    public void setContentView(int layoutResId) {
        setContentView(getLayoutInflater().inflate(layoutResId, sheet, false));
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
