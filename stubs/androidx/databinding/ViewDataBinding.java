// Stand-in for AndroidX data binding's runtime (not served as a jar): only the members this project calls.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the binding classes: finds the views of a layout by their binding tags and ids, keeps
 * the observed fields, and runs executeBindings on the main thread when something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Observable[] localFieldObservables;
    private final Observable.OnPropertyChangedCallback[] localFieldCallbacks;
    private final ObservableList[] localFieldLists;
    private final ObservableList.OnListChangedCallback[] localFieldListCallbacks;
    private final List<OnRebindCallback> rebindCallbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private boolean executingPendingBindings;
    /** The binding whose layout includes this one's, if any; it runs this binding's passes. */
    private ViewDataBinding containingBinding;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // An object that is not a DataBindingComponent fails here with ClassCastException; the
        // library checks it first and throws IllegalArgumentException.
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        localFieldObservables = new Observable[localFieldCount];
        localFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
        localFieldLists = new ObservableList[localFieldCount];
        localFieldListCallbacks = new ObservableList.OnListChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    private androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    /** Keeps the owner whose lifecycle bound LiveData values would follow. */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is only stored. Unlike the library, requestRebind here does not wait for the
        // owner to be started, and no LiveData is observed.
        mLifecycleOwner = lifecycleOwner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void addOnRebindCallback(OnRebindCallback listener) {
        rebindCallbacks.add(listener);
    }

    public void removeOnRebindCallback(OnRebindCallback listener) {
        rebindCallbacks.remove(listener);
    }

    /**
     * Runs the bindings now if any are pending. A rebind callback that answers false to onPreBind
     * stops this pass (the callbacks then get onCanceled).
     */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Runs the pending bindings of an included layout's binding, within this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes the binding of an included layout part of this one: its rebinds run this binding's pass. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.containingBinding = this;
        }
    }

    @SuppressWarnings("unchecked")
    private void executeBindingsInternal() {
        if (executingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingPendingBindings = true;
        try {
            List<OnRebindCallback> callbacks = new ArrayList<>(rebindCallbacks);
            boolean halted = false;
            for (OnRebindCallback callback : callbacks) {
                if (!callback.onPreBind(this)) {
                    halted = true;
                }
            }
            if (halted) {
                for (OnRebindCallback callback : callbacks) {
                    callback.onCanceled(this);
                }
            } else {
                executeBindings();
                for (OnRebindCallback callback : callbacks) {
                    callback.onBound(this);
                }
            }
        } finally {
            executingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings on the main thread, once per batch of changes. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // This posts to a main-thread Handler, and the pass runs even while the root is detached.
        // The library posts a Choreographer frame callback from API 16 on, and if the root is not
        // attached when that callback fires, it waits until the root is attached.
        mainHandler.post(rebindRunnable);
    }

    /** Observes the given list as local field localFieldId; each change goes to onFieldChange as field 0. */
    @SuppressWarnings("unchecked")
    protected boolean updateRegistration(int localFieldId, ObservableList list) {
        ObservableList old = localFieldLists[localFieldId];
        if (old == list) {
            return false;
        }
        if (old != null) {
            old.removeOnListChangedCallback(localFieldListCallbacks[localFieldId]);
        }
        localFieldLists[localFieldId] = list;
        localFieldListCallbacks[localFieldId] = null;
        if (list != null) {
            ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback() {
                private void changed(Object sender) {
                    if (localFieldLists[localFieldId] == sender && onFieldChange(localFieldId, sender, 0)) {
                        requestRebind();
                    }
                }

                @Override
                public void onChanged(ObservableList sender) {
                    changed(sender);
                }

                @Override
                public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                    changed(sender);
                }

                @Override
                public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                    changed(sender);
                }

                @Override
                public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                    changed(sender);
                }

                @Override
                public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                    changed(sender);
                }
            };
            localFieldListCallbacks[localFieldId] = callback;
            list.addOnListChangedCallback(callback);
        }
        return true;
    }

    /** Observes the given observable as local field localFieldId; its changes go to onFieldChange. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = localFieldObservables[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(localFieldCallbacks[localFieldId]);
        }
        localFieldObservables[localFieldId] = observable;
        localFieldCallbacks[localFieldId] = null;
        if (observable != null) {
            // This callback and the list callback above hold this binding strongly. The library's
            // listeners keep only a weak reference to it, so here an observable that outlives the
            // binding also keeps the binding and its views reachable.
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (localFieldObservables[localFieldId] == sender
                            && onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            localFieldCallbacks[localFieldId] = callback;
            observable.addOnPropertyChangedCallback(callback);
        }
        return true;
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view != null) {
            Object tag = view.getTag(R.id.dataBinding);
            // A tag that is not a binding gives null here; the library casts it and throws
            // ClassCastException.
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Collects the views of a layout into slots: the root's "layout/..._N" tag gives its slot, a
     * "binding_N" tag gives slot N, and the ids in viewsWithIds give the rest.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            int index = parseIndex(tag, underscore + 1);
            if (underscore > 0 && index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = parseIndex(tag, BINDING_TAG_PREFIX.length());
            if (index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        }
        if (!isBound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (indexInIncludes >= 0 && bindIncluded(bindingComponent, child, bindings, includes,
                        indexInIncludes)) {
                    continue;
                }
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean bindIncluded(DataBindingComponent bindingComponent, View child, Object[] bindings,
            IncludedLayouts includes, int indexInIncludes) {
        // Unlike the library, this matches only tags written exactly as layout/NAME_0, not ones
        // from a qualified folder such as a land variant. It always takes the first listed include
        // of that name, so a layout included twice fills only one slot. For a merge include it
        // binds only the root tagged _0, where the library binds all of that include's root views
        // together.
        String[] layouts = includes.layouts[indexInIncludes];
        if (layouts == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String childTag = (String) child.getTag();
        for (int i = 0; i < layouts.length; i++) {
            if (childTag.equals("layout/" + layouts[i] + "_0")) {
                int index = includes.indexes[indexInIncludes][i];
                if (bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[indexInIncludes][i]);
                }
                return true;
            }
        }
        return false;
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The layouts included (with include tags) under each bound view, by slot. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
