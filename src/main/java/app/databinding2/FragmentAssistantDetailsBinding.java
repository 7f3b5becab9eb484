/*
 * Holds the assistant details screen's views, handed in by a subclass constructor, plus the header
 * variable. Subclasses implement setHeader. getHeader reads mHeader, so a subclass must store the
 * header there for the getter to return it.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.customviews.ToolbarAndTextStateLayout;

import models.ImageHeader;

/**
 * Binding of the assistant details fragment: its list, pull-to-refresh layout, state view,
 * toolbar and header, with the header's image and title.
 */
public abstract class FragmentAssistantDetailsBinding extends ViewDataBinding {

    public final SCMultiStateView contentListMultistate;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    public final ToolbarAndTextStateLayout toolbarAndTextState;

    /**
     * Stays null until a subclass assigns it, and is the value getHeader returns.
     */
    protected ImageHeader mHeader;

    public FragmentAssistantDetailsBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView contentListMultistate,
            final RecyclerView recyclerView,
            final SwipeRefreshLayout swipeRefresh,
            final Toolbar toolbar,
            final ToolbarAndTextStateLayout toolbarAndTextState) {
        // Each view reference is final and set once here, never looked up again.
        super(bindingComponent, root, localFieldCount);
        this.contentListMultistate = contentListMultistate;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.toolbarAndTextState = toolbarAndTextState;
    }

    public abstract void setHeader(ImageHeader header);

    public ImageHeader getHeader() {
        return mHeader;
    }
}
