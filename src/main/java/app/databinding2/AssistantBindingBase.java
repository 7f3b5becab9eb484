package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel;
import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant search screen: results list, search view, state layout, title and toolbar.
 */
public abstract class AssistantBindingBase extends ViewDataBinding {

    public final RecyclerView resultsList;

    public final AssistantSearchView searchView;

    public final SCMultiStateView stateLayout;

    public final TextView titleView;

    public final Toolbar toolbar;

    protected k_2<ApiButtonModel> mButtonModel;

    protected AssistantSearchViewModel mViewModel;

    public AssistantBindingBase(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final RecyclerView resultsList,
            final AssistantSearchView searchView,
            final SCMultiStateView stateLayout,
            final TextView titleView,
            final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.stateLayout = stateLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setButtonModel(k_2<ApiButtonModel> buttonModel);

    public k_2<ApiButtonModel> getButtonModel() {
        return mButtonModel;
    }

    public abstract void setViewModel(AssistantSearchViewModel viewModel);

    public AssistantSearchViewModel getViewModel() {
        return mViewModel;
    }
}
