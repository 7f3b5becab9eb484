package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;
import com.weldatra.dig.android.googleplay.R;
import navigation.Navigator;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding of upload_content_shortlist_card: the card of the uploads in progress.
 * The submit screen's list sets the card (variable 46), its position (122) and the navigator
 * (27); the card shows one row (uploading_short_list_row) per upload job, whose taps go to the card,
 * and is bound again when a row is added to or dropped from the card's list.
 */
public class UploadContentShortlistCardBinding extends ViewDataBinding {

    protected UploadContentShortListCardModel mModel;

    protected Integer mPosition;

    protected Navigator mViewModel;

    public UploadContentShortlistCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        shortListItems = root.findViewById(R.id.short_list_items);
        setRootTag(root);
    }

    public final LinearLayout shortListItems;

    /** The row binding of each upload job shown, kept while the job has its row. */
    private final Map<UploadContentShortListCardDataModel, UploadingRowBinding> rows = new HashMap<>();

    /** True while a change of the card's rows is waiting to be bound. */
    private boolean rowsChanged;

    public void setModel(UploadContentShortListCardModel model) {
        mModel = model;
        updateRegistration(0, model == null ? null : model.mShortlistCardModels);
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
        return rowsChanged;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        rowsChanged = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        rowsChanged = false;
        shortListItems.removeAllViews();
        if (mModel == null) {
            rows.clear();
            return;
        }
        rows.keySet().retainAll(mModel.mShortlistCardModels);
        for (UploadContentShortListCardDataModel row : mModel.mShortlistCardModels) {
            UploadingRowBinding rowBinding = rows.get(row);
            if (rowBinding == null) {
                rowBinding = DataBindingUtil.inflate(LayoutInflater.from(getRoot().getContext()), R.layout.uploading_short_list_row, shortListItems, false);
                rowBinding.setVariable(46, row);
                rowBinding.setVariable(27, mModel);
                rowBinding.executePendingBindings();
                rows.put(row, rowBinding);
            }
            shortListItems.addView(rowBinding.getRoot());
        }
    }
}
