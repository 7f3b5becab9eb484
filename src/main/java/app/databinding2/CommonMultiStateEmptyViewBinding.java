/*
 * Fills the empty state of a multi-state view from a FeedCardViewModel. Views are looked up once
 * in the constructor. setViewModel stores the model in the inherited mViewModel field and binds at
 * once, so the generic variable and rebind hooks stay inert and a model reaches the views only
 * through setViewModel.
 */
package app.databinding2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.feed3.EmptyStateBinder;
import app.feed3.FeedCardViewModel;

import com.weldatra.dig.android.googleplay.R;

import databinding.StateViewBinding;

/**
 * Binding of common_multi_state_empty_view, the multi-state views' empty state: the view model's
 * image, title and subtitle, and its message as the action button, shown when there is one.
 */
public class CommonMultiStateEmptyViewBinding extends StateViewBinding {
    public final ImageView stateImage;
    public final TextView stateTitle;
    public final TextView stateSubtitle;
    public final Button stateAction;

    public CommonMultiStateEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        stateImage = root.findViewById(R.id.state_image);
        stateTitle = root.findViewById(R.id.state_title);
        stateSubtitle = root.findViewById(R.id.state_subtitle);
        stateAction = root.findViewById(R.id.state_action);
        setRootTag(root);
    }

    @Override
    public void setViewModel(FeedCardViewModel viewModel) {
        mViewModel = viewModel;
        // Binds right away instead of requesting a rebind, since hasPendingBindings reports
        // nothing pending.
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        FeedCardViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no model the views keep whatever they last showed.
            return;
        }
        // A zero resource id means no image. The image view is then left as it was, not cleared.
        if (viewModel.getEmptyImageRes() != 0) {
            EmptyStateBinder.bindEmptyImage(stateImage, viewModel);
        }
        stateTitle.setText(viewModel.getTitle());
        stateSubtitle.setText(viewModel.getSubtitle());
        stateAction.setText(viewModel.getMessage());
        // Both null and an empty message hide the button. A message such as "Retry" shows it with
        // that text.
        stateAction.setVisibility(TextUtils.isEmpty(viewModel.getMessage()) ? View.GONE : View.VISIBLE);
        // The listener captures this call's model, so each bind replaces the previous listener.
        stateAction.setOnClickListener(v -> viewModel.onActionClick(stateAction, viewModel));
    }
}
