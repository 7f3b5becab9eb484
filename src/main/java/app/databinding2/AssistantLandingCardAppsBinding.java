/*
 * Binds one card of the explore list, which holds only the handler for its actions. setVariable
 * routes BR.handler to setHandler, which stores the handler and notifies property observers. The
 * binding pass is empty, so the handler is exposed through getHandler and not written into any
 * view here.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import com.weldatra.dig.android.googleplay.BR;

/**
 * The binding made for the assistant_landing_card_apps layout, a card of the assistant's explore list: the list's
 * binder sets the handler of the card's actions (variable handler).
 */
public class AssistantLandingCardAppsBinding extends ViewDataBinding {

    /**
     * Stays null until the list's binder sets the handler variable.
     */
    protected AssistantUserActionsHandler mHandler;

    public AssistantLandingCardAppsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setHandler(AssistantUserActionsHandler handler) {
        mHandler = handler;
        // Notifies property observers only. No rebind is requested, since there is nothing to
        // redraw.
        notifyPropertyChanged(BR.handler);
    }

    public AssistantUserActionsHandler getHandler() {
        return mHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The value is cast, so a value of any other type throws ClassCastException. Any other id
        // returns false.
        if (BR.handler == variableId) {
            setHandler((AssistantUserActionsHandler) value);
            return true;
        }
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
    }
}
