/*
 * Holds a single titled text view for submission statistics and the card data model that concrete
 * bindings display in it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.SubmissionStatsCardDataModel;
import com.weldatra.advodroid.ui.common.TitledTextView;

public abstract class SubmissionStatsBinding extends ViewDataBinding {

    public final TitledTextView statsText;

    /**
     * Public and mutable, and null until assigned.
     */
    public SubmissionStatsCardDataModel model;

    public SubmissionStatsBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final TitledTextView statsText) {
        super(bindingComponent, root, localFieldCount);
        this.statsText = statsText;
    }

}
