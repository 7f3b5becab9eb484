package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;
import com.weldatra.dig.android.googleplay.R;

import landing.ItemGroup;
import navigation.Navigator;

/**
 * Binding of upload_content_shortlist_card: the card of the uploads in progress.
 * The submit screen's list sets the card (variable 46), its position (122) and the navigator
 * (27); the card shows a row per upload (uploading_short_list_row), which follows its job's events.
 */
public class UploadContentShortlistCardBinding extends ViewDataBinding {

    protected UploadContentShortListCardModel mModel;

    protected Integer mPosition;

    protected Navigator mViewModel;

    public UploadContentShortlistCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setModel(UploadContentShortListCardModel model) {
        mModel = model;
        executeBindings();
    }

    public UploadContentShortListCardModel getModel() {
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
            setModel((UploadContentShortListCardModel) value);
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
        if (mModel != null) {
            AssistantBindings.bindItemViews((LinearLayout) getRoot(),
                    new ItemGroup(mModel.mShortlistCardModels, R.layout.uploading_short_list_row),
                    mModel.mShortlistCardModels.size(), null, 0, false);
        }
    }
}
