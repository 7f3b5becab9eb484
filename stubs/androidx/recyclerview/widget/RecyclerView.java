// Stand-in for AndroidX RecyclerView (not served as a jar): only the members this project calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list view that creates a holder per item of its adapter, binds it and lays the item views out
 * in a column, a row or a grid (by its layout manager). Every item is bound, not only the visible
 * ones. Adapter changes are applied on the next pass of the main thread, as a layout pass would.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final SparseArray<List<ViewHolder>> recycledHolders = new SparseArray<>();
    private final State state = new State();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<int[]> pendingChanges = new ArrayList<>();
    private final List<Object> pendingPayloads = new ArrayList<>();
    private boolean pendingFullUpdate;
    private boolean updateScheduled;
    private boolean computingLayout;

    private final Runnable updateRunnable = () -> {
        updateScheduled = false;
        consumePendingUpdates();
    };

    /**
     * Every notice is queued for the next main-thread pass, even one sent while items are bound or
     * laid out, where RecyclerView's own observer throws IllegalStateException instead.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            scheduleFullUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            pendingChanges.add(new int[]{positionStart, itemCount});
            pendingPayloads.add(payload);
            scheduleUpdate();
        }

        // Insertions, like removals and moves below, recycle every holder and rebind every item
        // here, where RecyclerView keeps the shown holders, shifts their positions and binds only
        // the new items.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            scheduleFullUpdate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            scheduleFullUpdate();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            scheduleFullUpdate();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        recycledHolders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        scheduleFullUpdate();
    }

    /** Puts in another adapter; the views of the old one are dropped either way. */
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        setAdapter(adapter);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // A manager already attached to another list is simply taken over here; RecyclerView
        // throws IllegalArgumentException for it.
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Ignores the flag in this stub; RecyclerView keeps it and, when set, applies item changes
     * without asking its parent to lay it out again.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        // Accepted even while the list is being laid out; RecyclerView throws
        // IllegalStateException then, when a layout manager is set.
        decorations.add(decoration);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** True while the adapter's items are being bound or laid out. */
    public boolean isComputingLayout() {
        return computingLayout;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        // Also null for a view whose parent is another view, for which RecyclerView throws
        // IllegalArgumentException.
        return null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        consumePendingUpdates();
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public void scrollToPosition(int position) {
        consumePendingUpdates();
        if (position >= 0 && position < holders.size()) {
            View child = holders.get(position).itemView;
            if (isVertical()) {
                scrollTo(0, child.getTop());
            } else {
                scrollTo(child.getLeft(), 0);
            }
        }
    }

    /** How far the list is scrolled down, in pixels. */
    @Override
    public int computeVerticalScrollOffset() {
        // Reads the view's own scroll here; RecyclerView asks its layout manager and gives 0 when
        // there is none.
        return getScrollY();
    }

    /** Adapter position of the first item shown whole, or NO_POSITION. */
    int findFirstCompletelyVisibleItemPosition() {
        consumePendingUpdates();
        boolean vertical = isVertical();
        int start = vertical ? getScrollY() : getScrollX();
        int end = start + (vertical ? getHeight() : getWidth());
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            int childStart = vertical ? child.getTop() : child.getLeft();
            int childEnd = vertical ? child.getBottom() : child.getRight();
            if (childStart >= start && childEnd <= end) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once in this stub; RecyclerView animates the scroll through its layout manager.
        scrollToPosition(position);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only onScrolled is called, from the view's own scroll; onScrollStateChanged never is,
        // while RecyclerView reports dragging, settling and idle.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private void scheduleFullUpdate() {
        pendingFullUpdate = true;
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        if (!updateScheduled) {
            updateScheduled = true;
            mainHandler.post(updateRunnable);
        }
        requestLayout();
    }

    /** Applies the adapter changes noted since the last pass: a rebuild, or rebinds of changed items. */
    @SuppressWarnings("unchecked")
    private void consumePendingUpdates() {
        if (computingLayout || (!pendingFullUpdate && pendingChanges.isEmpty())) {
            return;
        }
        computingLayout = true;
        try {
            if (pendingFullUpdate || adapter == null) {
                pendingFullUpdate = false;
                pendingChanges.clear();
                pendingPayloads.clear();
                rebuild();
                return;
            }
            List<int[]> changes = new ArrayList<>(pendingChanges);
            List<Object> payloads = new ArrayList<>(pendingPayloads);
            pendingChanges.clear();
            pendingPayloads.clear();
            for (int i = 0; i < changes.size(); i++) {
                int start = changes.get(i)[0];
                int end = Math.min(start + changes.get(i)[1], holders.size());
                Object payload = payloads.get(i);
                List<Object> payloadList = payload == null
                        ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(payload));
                for (int position = start; position < end; position++) {
                    ViewHolder holder = holders.get(position);
                    if (holder.itemViewType != adapter.getItemViewType(position)) {
                        pendingFullUpdate = true;
                        continue;
                    }
                    adapter.onBindViewHolder(holder, position, payloadList);
                }
            }
            if (pendingFullUpdate) {
                pendingFullUpdate = false;
                rebuild();
            }
        } finally {
            computingLayout = false;
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllHolders();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = null;
            List<ViewHolder> pool = recycledHolders.get(type);
            if (pool != null && !pool.isEmpty()) {
                holder = pool.remove(pool.size() - 1);
            }
            if (holder == null) {
                holder = adapter.createViewHolder(this, type);
            }
            holder.position = position;
            holder.ownerRecyclerView = this;
            adapter.bindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeAllHolders() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
            if (adapter != null) {
                adapter.onViewRecycled(holder);
            }
            List<ViewHolder> pool = recycledHolders.get(holder.itemViewType);
            if (pool == null) {
                pool = new ArrayList<>();
                recycledHolders.put(holder.itemViewType, pool);
            }
            // Pools grow without limit in this stub; RecyclerView's pool keeps at most five
            // holders of a type by default and drops the rest.
            pool.add(holder);
        }
        holders.clear();
        removeAllViews();
    }

    private boolean isVertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
    }

    private Rect itemOffsets(View child) {
        Rect total = new Rect();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this, state);
            total.left += offsets.left;
            total.top += offsets.top;
            total.right += offsets.right;
            total.bottom += offsets.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        consumePendingUpdates();
        boolean vertical = isVertical();
        int spans = spanCount();
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int cross = vertical ? width : height;
        int crossMode = vertical ? MeasureSpec.getMode(widthSpec) : MeasureSpec.getMode(heightSpec);
        int cellCross = crossMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, cross / spans);
        int lineMain = 0;
        int totalMain = 0;
        int maxCross = 0;
        int lineCross = 0;
        computingLayout = true;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Rect insets = itemOffsets(child);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int crossInsets = vertical ? insets.left + insets.right : insets.top + insets.bottom;
                int mainInsets = vertical ? insets.top + insets.bottom : insets.left + insets.right;
                int crossSize = lp == null ? LayoutParams.MATCH_PARENT : (vertical ? lp.width : lp.height);
                int mainSize = lp == null ? LayoutParams.WRAP_CONTENT : (vertical ? lp.height : lp.width);
                int crossSpec = childSpec(cellCross - crossInsets, crossMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY, crossSize, spans == 1);
                int mainSpec = mainSize >= 0 ? MeasureSpec.makeMeasureSpec(mainSize, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (vertical) {
                    child.measure(crossSpec, mainSpec);
                } else {
                    child.measure(mainSpec, crossSpec);
                }
                int childMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainInsets;
                int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossInsets;
                lineMain = Math.max(lineMain, childMain);
                lineCross += childCross;
                if (i % spans == spans - 1 || i == getChildCount() - 1) {
                    totalMain += lineMain;
                    maxCross = Math.max(maxCross, lineCross);
                    lineMain = 0;
                    lineCross = 0;
                }
            }
        } finally {
            computingLayout = false;
        }
        int wantedWidth = (vertical ? maxCross : totalMain) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (vertical ? totalMain : maxCross) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    private static int childSpec(int available, int mode, int childSize, boolean single) {
        if (childSize >= 0) {
            return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int size = Math.max(0, available);
        return childSize == LayoutParams.MATCH_PARENT || !single
                ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int cellCross = ((vertical ? r - l - getPaddingLeft() - getPaddingRight()
                : b - t - getPaddingTop() - getPaddingBottom())) / spans;
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int lineMain = 0;
        computingLayout = true;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Rect insets = itemOffsets(child);
                int column = i % spans;
                int crossStart = (vertical ? getPaddingLeft() : getPaddingTop()) + column * cellCross;
                int left = vertical ? crossStart + insets.left : main + insets.left;
                int top = vertical ? main + insets.top : crossStart + insets.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                int childMain = vertical ? child.getMeasuredHeight() + insets.top + insets.bottom
                        : child.getMeasuredWidth() + insets.left + insets.right;
                lineMain = Math.max(lineMain, childMain);
                if (column == spans - 1 || i == getChildCount() - 1) {
                    main += lineMain;
                    lineMain = 0;
                }
            }
        } finally {
            computingLayout = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // With no layout manager this still gives list defaults, where RecyclerView throws
        // IllegalStateException because it asks the layout manager.
        return isVertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Placement of the items; the stand-in lays them out itself from the manager's settings. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public static class State {
        /**
         * Always -1 in this stub; RecyclerView gives the number of items in the current layout
         * pass.
         */
        public int getItemCount() {
            return -1;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * Forwards the other way round from RecyclerView, whose payload version calls this one;
         * the adapter here notifies only the payload version, so an observer overriding just this
         * method gets no change notices.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onItemRangeChanged(positionStart, itemCount, null);
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;
        RecyclerView ownerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * This and the next three getters return the position stored at the last rebuild,
         * unchanged while notices wait; RecyclerView adjusts adapter positions for pending
         * changes, or gives NO_POSITION after a data-set change.
         */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // No check here; RecyclerView throws IllegalStateException when this is called while
            // observers are registered.
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            if (hasStableIds) {
                holder.itemId = getItemId(position);
            }
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }
}
