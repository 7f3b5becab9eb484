/*
 * Declares a row of three statistic text views in one linear layout, tied to a date question model
 * from which concrete bindings fill them.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import questions.viewmodel.DateQuestionModel;

public abstract class StatsBinding extends ViewDataBinding {

    public final LinearLayout statsLayout;

    public final TextView firstStat;

    public final TextView secondStat;

    public final TextView thirdStat;

    /**
     * Public and not final, so it can be replaced at any time and is null before it is first
     * assigned.
     */
    public DateQuestionModel question;

    public StatsBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final LinearLayout statsLayout, final TextView firstStat, final TextView secondStat,
           final TextView thirdStat) {
        super(bindingComponent, root, localFieldCount);
        this.statsLayout = statsLayout;
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.thirdStat = thirdStat;
    }

}
