package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.orgchart.ProfileAdapter;

import com.weldatra.dig.android.googleplay.R;

import profile.ProfileItem;

/**
 * Binding of org_chart_profile_item, one person of the org chart list: the row shows the person's
 * name, and a tap on it hands its profile item to the click listener. Variables by the ids the list sets: 46 the item, 122 the
 * position, 129 the click listener.
 */
public class OrgChartProfileItemBinding extends ViewDataBinding {

    private static final int ITEM = 46;

    private static final int POSITION = 122;

    private static final int LISTENER = 129;

    protected ProfileItem mItem;

    protected Integer mPosition;

    protected ProfileAdapter.ProfileClickListener mListener;

    /** The row's click, which reads the listener and item set at the time of the tap. */
    private final View.OnClickListener rootClick = v -> {
        ProfileAdapter.ProfileClickListener listener = mListener;
        if (listener != null && mItem != null) {
            listener.onProfileClick(mItem);
        }
    };

    private boolean dirty = true;

    private boolean clickSet;

    public OrgChartProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(ProfileItem item) {
        mItem = item;
        invalidateAll();
    }

    public ProfileItem getItem() {
        return mItem;
    }

    public void setPosition(Integer position) {
        mPosition = position;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setListener(ProfileAdapter.ProfileClickListener listener) {
        mListener = listener;
    }

    public ProfileAdapter.ProfileClickListener getListener() {
        return mListener;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            case ITEM:
                setItem((ProfileItem) value);
                return true;
            case POSITION:
                setPosition((Integer) value);
                return true;
            case LISTENER:
                setListener((ProfileAdapter.ProfileClickListener) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ((TextView) getRoot().findViewById(R.id.org_chart_profile_name)).setText(mItem != null ? mItem.getName() : null);
        // The click is put on the row once, on the first pass.
        if (!clickSet) {
            clickSet = true;
            getRoot().setOnClickListener(rootClick);
        }
    }
}
