/*
 * Keeps the submit screen's views in step with the drafts adapter, the stats LiveData, the loading
 * flag and the loading-status LiveData. Setters and LiveData observers call invalidateAll, and the
 * flag reports through onFieldChange on local field 0; each path only marks the binding dirty, and
 * executeBindings redraws every bound view in one pass. LiveData observers need a lifecycle owner:
 * the loading status is observed again when the owner arrives later, but stats are only observed
 * when their model is set after the owner, so the owner must be set first.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.dig.android.googleplay.R;

import app.submit.colorpalette.ActivityShortListAdapter;
import app.submit.fragment.SubmitView;

import navigation.Navigator;

import viewmodels.LoadingViewModel;
import viewmodels.StatsViewModel;

/**
 * Binds the submit screen: the drafts adapter goes on the sheet's list, the member's stats (posts
 * published, their views and likes) show as the stats model holds them, the full-screen loader
 * shows while loading is set, and the pull's spinner turns while the loading model is loading.
 */
public class SubmitContainerBindingImpl extends SubmitContainerBinding {

    /** Local field of the observed loading flag. */
    static final int LOADING = 0;

    /**
     * Shown only while the loading flag is true, otherwise GONE.
     */
    private final View loadingView;

    /**
     * The three count views are cleared to empty text whenever no stats value is present.
     */
    private final TextView publishedCount;

    private final TextView viewsCount;

    private final TextView likesCount;

    /**
     * One observer instance kept in a field: LiveData ignores a repeat registration of the same
     * observer for the same owner, so observeLoadingStatus can run more than once without doubling
     * rebinds.
     */
    private final Observer<Integer> loadingStatusObserver = status -> invalidateAll();

    private boolean dirty = true;

    public SubmitContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One observable slot, index LOADING, for the loading flag.
        super(bindingComponent, root, 1,
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout),
                root.findViewById(R.id.content_layout),
                (LinearLayout) root.findViewById(R.id.submit_buttons_layout),
                (LinearLayout) root.findViewById(R.id.bottom_sheet),
                root.findViewById(R.id.bottom_sheet_header),
                (RecyclerView) root.findViewById(R.id.upload_list));
        loadingView = root.findViewById(R.id.submission_loading);
        publishedCount = root.findViewById(R.id.published_count);
        viewsCount = root.findViewById(R.id.views_count);
        likesCount = root.findViewById(R.id.likes_count);
        // The list needs a layout manager before it can show items; it is set once here, while the
        // adapter is set in executeBindings.
        uploadList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoadingViewModel(LoadingViewModel loadingViewModel) {
        mLoadingViewModel = loadingViewModel;
        // Registers only if a lifecycle owner is already set; otherwise setLifecycleOwner does it
        // later.
        observeLoadingStatus();
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The super call comes first so observeLoadingStatus sees the new owner.
        super.setLifecycleOwner(lifecycleOwner);
        observeLoadingStatus();
    }

    /** The loading status is bound again each time it changes, while the owner lives. */
    private void observeLoadingStatus() {
        // Both are needed: LiveData cannot be observed without an owner.
        if (mLoadingViewModel != null && getLifecycleOwner() != null) {
            mLoadingViewModel.getLoadingStatus().observe(getLifecycleOwner(), loadingStatusObserver);
        }
    }

    @Override
    public void setListener(SubmitView listener) {
        // Stored only; no bind step reads it.
        mListener = listener;
    }

    @Override
    public void setStatsViewModel(StatsViewModel statsViewModel) {
        mStatsViewModel = statsViewModel;
        // The stats are bound again each time the model's value changes, while the owner lives.
        if (statsViewModel != null && getLifecycleOwner() != null) {
            // A new lambda is made on each call, so setting the stats model again with the same
            // owner adds a further observer.
            statsViewModel.getStats().observe(getLifecycleOwner(), stats -> invalidateAll());
        }
        invalidateAll();
    }

    @Override
    public void setNavigator(Navigator navigator) {
        mNavigator = navigator;
    }

    @Override
    public void setAdapter(ActivityShortListAdapter adapter) {
        mAdapter = adapter;
        invalidateAll();
    }

    @Override
    public void setLoading(ObservableBoolean loading) {
        // Moves the change listener from the previous flag to the new one; a null flag drops the
        // registration.
        updateRegistration(LOADING, loading);
        mLoading = loading;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored and the value's type picks the setter, in this order; null
        // matches nothing and returns false.
        if (value instanceof ActivityShortListAdapter) {
            setAdapter((ActivityShortListAdapter) value);
        } else if (value instanceof ObservableBoolean) {
            setLoading((ObservableBoolean) value);
        } else if (value instanceof LoadingViewModel) {
            setLoadingViewModel((LoadingViewModel) value);
        } else if (value instanceof StatsViewModel) {
            setStatsViewModel((StatsViewModel) value);
        } else if (value instanceof Navigator) {
            setNavigator((Navigator) value);
        } else if (value instanceof SubmitView) {
            setListener((SubmitView) value);
        } else {
            return false;
        }
        return true;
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
        // Slot LOADING is the only one registered, so any property change of the flag marks the
        // binding dirty, and returning true asks the library to rebind.
        if (localFieldId == LOADING) {
            synchronized (this) {
                dirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Compared by identity so the adapter is only replaced when it changes, sparing the list
        // from dropping and recreating its item views on each bind.
        if (uploadList.getAdapter() != mAdapter) {
            uploadList.setAdapter(mAdapter);
        }
        // Reads the current LiveData value at bind time rather than the value an observer
        // received.
        SubmissionStatsResponse stats = mStatsViewModel != null ? mStatsViewModel.getStats().getValue() : null;
        // For example a published count of 12 shows as the text "12".
        publishedCount.setText(stats != null ? String.valueOf(stats.getPublishedCount()) : null);
        viewsCount.setText(stats != null ? String.valueOf(stats.getViewsCount()) : null);
        likesCount.setText(stats != null ? String.valueOf(stats.getLikesCount()) : null);
        ObservableBoolean loading = mLoading;
        // A missing flag counts as not loading.
        loadingView.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
        Integer loadingStatus = mLoadingViewModel != null ? mLoadingViewModel.getLoadingStatus().getValue() : null;
        // Only a status of exactly 1 turns the spinner on; null or any other value stops it.
        swipeRefreshLayout.setRefreshing(loadingStatus != null && loadingStatus == 1);
    }
}
