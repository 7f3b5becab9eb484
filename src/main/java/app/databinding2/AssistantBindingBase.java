/*
 * Abstract base of the assistant search screen's binding: it keeps the ten views that the subclass
 * constructor passes in, plus four bound values. Two public setters pass their argument on to
 * abstract ones. setButtonModel stores the list and passes the same object to setButtons.
 * setViewModel stores the view model and passes it to setButtonAdapter, so the view model also
 * acts as the chips' action listener. What setButtons and setButtonAdapter do with their argument
 * is left to the subclass; the matching getters only read the protected fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.k_2;
import androidx.recyclerview.widget.RecyclerView;

import app.assistant.search.AssistantActionListener;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel;
import com.weldatra.advodroid.chips.ChipGroup;
import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant search screen: results list, search view, state layout, title and toolbar,
 * and the button bar (assistantList, the scroll row holding the chip group) that shows the buttons.
 * The view model is the listener of the buttons' chips.
 */
public abstract class AssistantBindingBase extends ViewDataBinding {

    public final RecyclerView resultsList;

    public final AssistantSearchView searchView;

    public final SCMultiStateView stateLayout;

    public final TextView titleView;

    public final Toolbar toolbar;

    public final ConstraintLayout rootLayout;

    public final ChipGroup chipGroup;

    public final View divider;

    /** The button bar: shown only while there are buttons. */
    public final HorizontalScrollView assistantList;

    public final LinearLayout widgetsContainer;

    /**
     * After setButtonModel, this field and buttons refer to the same list, provided the subclass's
     * setButtons stores its argument.
     */
    protected k_2<ApiButtonModel> mButtonModel;

    /**
     * setViewModel sets this field; buttonAdapter receives the same object only if the subclass's
     * setButtonAdapter stores it.
     */
    protected AssistantSearchViewModel mViewModel;

    protected ObservableArrayList<ApiButtonModel> buttons;

    protected AssistantActionListener buttonAdapter;

    /**
     * The parameters come in a different order from the fields, with titleView first and the
     * results list second. A subclass must pass its views in exactly this order, or they land in
     * the wrong fields.
     */
    public AssistantBindingBase(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final TextView titleView,
            final RecyclerView resultsList,
            final AssistantSearchView searchView,
            final ConstraintLayout rootLayout,
            final ChipGroup chipGroup,
            final View divider,
            final HorizontalScrollView assistantList,
            final SCMultiStateView stateLayout,
            final Toolbar toolbar,
            final LinearLayout widgetsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.stateLayout = stateLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.chipGroup = chipGroup;
        this.divider = divider;
        this.assistantList = assistantList;
        this.widgetsContainer = widgetsContainer;
    }

    /** The buttons are the chips' list. */
    public void setButtonModel(k_2<ApiButtonModel> buttonModel) {
        mButtonModel = buttonModel;
        // Forwarding means a caller sets both values at once; calling setButtons directly leaves
        // mButtonModel unchanged.
        setButtons(buttonModel);
    }

    public k_2<ApiButtonModel> getButtonModel() {
        return mButtonModel;
    }

    /** The view model handles the chips' taps. */
    public void setViewModel(AssistantSearchViewModel viewModel) {
        mViewModel = viewModel;
        setButtonAdapter(viewModel);
    }

    public AssistantSearchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setButtons(ObservableArrayList<ApiButtonModel> buttons);

    public ObservableArrayList<ApiButtonModel> getButtons() {
        return buttons;
    }

    public abstract void setButtonAdapter(AssistantActionListener buttonAdapter);

    public AssistantActionListener getButtonAdapter() {
        return buttonAdapter;
    }
}
