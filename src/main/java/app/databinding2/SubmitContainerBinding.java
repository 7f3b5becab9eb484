/*
 * Declares the submit screen binding's view references and the variables its subclass binds. The
 * subclass finds each view by id and hands it to the constructor, so the public fields are fixed
 * once built. Callers supply the drafts adapter, the loading flag, the two view models, the
 * listener and the navigator through the abstract setters, and the protected fields hold the
 * latest of each for the bind pass to read.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.submit.colorpalette.ActivityShortListAdapter;
import app.submit.fragment.SubmitView;

import navigation.Navigator;

import viewmodels.LoadingViewModel;
import viewmodels.StatsViewModel;

/**
 * Binding of the submit screen (layout fragment_submission_container): the submission buttons and
 * stats in a pull-to-refresh content area, and the bottom sheet with the list of drafts and uploads.
 */
public abstract class SubmitContainerBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final View contentLayout;

    public final LinearLayout submitButtonsLayout;

    public final LinearLayout bottomSheet;

    public final View bottomSheetHeader;

    /**
     * The list the drafts adapter is placed on during each bind pass.
     */
    public final RecyclerView uploadList;

    /**
     * Its loading status drives the pull-to-refresh spinner.
     */
    protected LoadingViewModel mLoadingViewModel;

    protected SubmitView mListener;

    protected StatsViewModel mStatsViewModel;

    protected Navigator mNavigator;

    protected ActivityShortListAdapter mAdapter;

    /**
     * Watched as an observable field, so flipping it triggers a rebind without calling a setter.
     */
    protected ObservableBoolean mLoading;

    protected SubmitContainerBinding(Object bindingComponent, View root, int localFieldCount,
                                     SwipeRefreshLayout swipeRefreshLayout, View contentLayout,
                                     LinearLayout submitButtonsLayout, LinearLayout bottomSheet,
                                     View bottomSheetHeader, RecyclerView uploadList) {
        // localFieldCount sets how many observable slots the binding can register.
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentLayout = contentLayout;
        this.submitButtonsLayout = submitButtonsLayout;
        this.bottomSheet = bottomSheet;
        this.bottomSheetHeader = bottomSheetHeader;
        this.uploadList = uploadList;
    }

    public abstract void setLoadingViewModel(LoadingViewModel loadingViewModel);

    public abstract void setListener(SubmitView listener);

    public abstract void setStatsViewModel(StatsViewModel statsViewModel);

    public abstract void setNavigator(Navigator navigator);

    public abstract void setAdapter(ActivityShortListAdapter adapter);

    public abstract void setLoading(ObservableBoolean loading);
}
