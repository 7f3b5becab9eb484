package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import app.assistant.binding.AssistantBindings;
import app.assistant.model.ApiResponse;

import landing.ItemGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import com.weldatra.dig.android.googleplay.BR;

/**
 * The binding made for the assistant_landing_card_services layout, a service's card of the assistant's details list: the
 * list's binder sets the handler of the card's actions (variable handler) and the card, whose services' buttons it lists.
 */
public class AssistantLandingCardServicesBinding extends ViewDataBinding {

    protected AssistantUserActionsHandler mHandler;

    /** The card (variable 46): its items are the buttons it lists, drawn with its item layout. */
    protected ApiResponse<?> mCard;

    private boolean dirty;

    public AssistantLandingCardServicesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setHandler(AssistantUserActionsHandler handler) {
        mHandler = handler;
        dirty = true;
        requestRebind();
        notifyPropertyChanged(BR.handler);
    }

    public AssistantUserActionsHandler getHandler() {
        return mHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.handler == variableId) {
            setHandler((AssistantUserActionsHandler) value);
            return true;
        }
        if (variableId == 46) {
            mCard = (ApiResponse<?>) value;
            dirty = true;
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
        dirty = false;
        if (mCard != null) {
            AssistantBindings.bindItemViews((LinearLayout) getRoot(),
                    new ItemGroup(mCard.items, mCard.itemLayoutId),
                    mCard.items.size(), mHandler, 0, false);
        }
    }
}
