package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.RecentActivityShortListCardModel;
import navigation.Navigator;

/**
 * Binding of submission_resent_activity_shortlist_card: the card of the user's submissions of one state.
 * The submit screen's list sets the card (variable 46), its position (122) and the navigator
 * (27); no view of the card is bound to them.
 */
public class SubmissionResentActivityShortlistCardBinding extends ViewDataBinding {

    protected RecentActivityShortListCardModel mModel;

    protected Integer mPosition;

    protected Navigator mViewModel;

    public SubmissionResentActivityShortlistCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setModel(RecentActivityShortListCardModel model) {
        mModel = model;
    }

    public RecentActivityShortListCardModel getModel() {
        return mModel;
    }

    public void setPosition(Integer position) {
        mPosition = position;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setViewModel(Navigator viewModel) {
        mViewModel = viewModel;
    }

    public Navigator getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            setModel((RecentActivityShortListCardModel) value);
        } else if (variableId == 122) {
            setPosition((Integer) value);
        } else if (variableId == 27) {
            setViewModel((Navigator) value);
        } else {
            return false;
        }
        return true;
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
