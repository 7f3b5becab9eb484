/*
 * Binds a NotificationCardViewModel, an AssistantDataFetcherHelper and a CardInteractionListener
 * to a card that includes a header layout, a clear-all button, an items container and a
 * multi-state view. Setters and five observable slots OR bits into mDirtyFlags_. executeBindings
 * takes and clears the mask, re-registers the model's observable fields it reads (view state,
 * title, unread count, items), then updates each view only when its mask overlaps the taken flags.
 * It pushes the model into the included header binding and runs that binding's pending work at the
 * end of the same pass. Taps on the card or the clear-all button come back through
 * _internalCallbackOnItemClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.k_2;

import app.assistant.binding.AssistantBindings;
import app.ui.listeners.ItemClickListener;
import cards.CardInteractionListener;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;
import models.NotificationCardViewModel;
import models.NotificationItemModel;
import text.StringUtils;

public class NotificationCardBinding extends NotificationCardBindingBase implements ItemClickListener.ClickCallback {
    /**
     * The root layout, at index 0, includes the header layout, whose binding occupies index 4 of
     * the five-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 view state, 0x2 header binding, 0x4 title, 0x8 unread count, 0x10 items, 0x20 view
     * model, 0x40 data fetcher, 0x80 card handler, 0x100 full invalidation. 0x200 and 0x400 are
     * added during a pass for an empty or a non-empty item list.
     */
    public long mDirtyFlags_ = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clearAllClickListener;
    public final View.OnClickListener cardClickListener;

    static {
        sIncludes.setIncludes(0, new String[]{"assistant_landing_header"}, new int[]{4},
                new int[]{R.layout.assistant_landing_header});
        sViewsWithIds = null;
    }

    public NotificationCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags_;
            mDirtyFlags_ = 0L;
        }
        NotificationCardViewModel model = viewModel;
        AssistantDataFetcherHelper fetcherHelper = dataFetcherHelper;
        CardInteractionListener handler = cardHandler;
        ObservableInt viewState = null;
        boolean hasTitle;
        int unreadCount;
        boolean hasItems;
        NotificationCardViewModel headerModel;
        int viewStateValue;
        // 0x1fd is every input bit except 0x2, so a change reported by the header binding alone
        // reads nothing from the model.
        if ((0x1fdL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x121L) != 0L) {
                if (model != null) {
                    viewState = model.viewState;
                } else {
                    viewState = null;
                }
                // Re-registering on each pass keeps slot 0 pointing at the current model's view
                // state. Replacing the model therefore drops the old field's observer, and later
                // changes set 0x1.
                updateRegistration(0, viewState);
                if (viewState != null) {
                    viewStateValue = viewState.get();
                } else {
                    viewStateValue = 0;
                }
            } else {
                viewStateValue = 0;
                viewState = null;
            }
            // The header gets the model only when the model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x120L) != 0L && model != null) {
                headerModel = model;
            } else {
                headerModel = null;
            }
            if ((dirtyFlags & 0x124L) != 0L) {
                ObservableField<String> title;
                if (model != null) {
                    title = model.title;
                } else {
                    title = null;
                }
                updateRegistration(2, title);
                // The title decides whether clear-all is enabled; a null model or field passes
                // null to StringUtils.isNotEmpty.
                hasTitle = StringUtils.isNotEmpty(title != null ? title.get() : null);
            } else {
                hasTitle = false;
            }
            if ((dirtyFlags & 0x1a8L) != 0L) {
                ObservableInt unreadCountField;
                if (model != null) {
                    unreadCountField = model.unreadCount;
                } else {
                    unreadCountField = null;
                }
                updateRegistration(3, unreadCountField);
                if (unreadCountField != null) {
                    unreadCount = unreadCountField.get();
                } else {
                    unreadCount = 0;
                }
            } else {
                unreadCount = 0;
            }
            long itemsFlags = dirtyFlags & 0x131L;
            if (itemsFlags != 0L) {
                k_2<NotificationItemModel> items;
                if (model != null) {
                    items = model.items;
                } else {
                    items = null;
                }
                updateRegistration(4, items);
                // A null list counts as empty. Example: a list of two items gives hasItems true
                // and adds 0x400, while an empty list adds 0x200.
                hasItems = (items != null ? items.size() : 0) > 0;
                if (itemsFlags != 0L) {
                    if (hasItems) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                hasItems = false;
            }
        } else {
            headerModel = null;
            unreadCount = 0;
            hasItems = false;
            hasTitle = false;
            viewStateValue = 0;
        }
        // These masks are captured after 0x200 or 0x400 may have been added, though neither mask
        // includes those bits.
        long fetcherFlags = dirtyFlags & 0x160L;
        long unreadCountFlags = dirtyFlags & 0x1a8L;
        boolean showClearAll;
        boolean isDefaultState;
        // the view state is only needed when the card has items
        if ((0x400L & dirtyFlags) != 0L) {
            if (model != null) {
                viewState = model.viewState;
            }
            showClearAll = false;
            updateRegistration(0, viewState);
            if (viewState != null) {
                viewStateValue = viewState.get();
            }
            // isDefaultState is true only when the view state value is 0.
            isDefaultState = viewStateValue == 0;
        } else {
            showClearAll = false;
            isDefaultState = false;
        }
        long clearAllFlags = dirtyFlags & 0x131L;
        // Example: two items and view state 0 give showClearAll true, so the button shows. View
        // state 3 or an empty list leaves it false and hides the button.
        if (clearAllFlags != 0L && hasItems) {
            showClearAll = isDefaultState;
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Both listeners are final, so they are attached only on full invalidation.
            clearAllButton.setOnClickListener(clearAllClickListener);
            rootLayout.setOnClickListener(cardClickListener);
        }
        if ((0x124L & dirtyFlags) != 0L) {
            clearAllButton.setEnabled(hasTitle);
        }
        if (clearAllFlags != 0L) {
            ViewUtils.setVisible(clearAllButton, showClearAll);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            headerBinding.setViewModel(headerModel);
        }
        if (unreadCountFlags != 0L) {
            // The items container is rebound when the model, handler, unread count or invalidation
            // bit changes (0x1a8), using the unreadCount read above.
            AssistantBindings.bindItems(itemsLayout, model, unreadCount, handler);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            // viewStateValue is 0 when the model or its view state is null.
            multiStateView.setViewState(viewStateValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            AssistantBindings.bindCardHandler(multiStateView, model, handler);
        }
        if (fetcherFlags != 0L) {
            AssistantBindings.bindDataFetcher(multiStateView, model, fetcherHelper);
        }
        // Runs the included header's own pending bindings in this same pass, after it has received
        // the model.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags_ != 0L) {
                return true;
            }
        }
        // Checked after leaving the lock, so pending work in the header binding also counts as
        // pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags_ = 0x100L;
        }
        // Invalidating the header too makes its next pass redraw everything, not just the model
        // this card sets.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the updateRegistration calls in executeBindings: 0 view state, 2
            // title, 3 unread count, 4 items. Slot 1 is the header binding.
            case 0 :
                return onChangeVisibilityField((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateField((AssistantLandingHeaderBinding) object, fieldId);
            case 2 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeUnreadCountField((ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemsField((k_2<NotificationItemModel>) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemClick(int sourceId, View view) {
        // localize variables for thread safety
        CardInteractionListener handler = cardHandler;
        NotificationCardViewModel model = viewModel;

        // Source 1 is the card root and source 2 the clear-all button, as set in the constructor.
        switch (sourceId) {
            case 1:
                if (handler != null) {
                    // A null model is passed through; without a handler the tap is dropped.
                    handler.onCardClick(model);
                }
                break;
            case 2:
                // Clear-all needs a handler, a model and a title field. The title text, which may
                // be null, goes to clearAll along with a fixed label string.
                if (handler != null && model != null) {
                    ObservableField<String> title = model.title;
                    if (title != null) {
                        handler.clearAll(title.get(), "ADV:NotificationCard:clearall");
                    }
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 46, 70 and 1 return false.
        if (46 == variableId) {
            setViewModel((NotificationCardViewModel) variable);
        }
        else if (70 == variableId) {
            setDataFetcherHelper((AssistantDataFetcherHelper) variable);
        }
        else if (1 == variableId) {
            setCardHandler((CardInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeTitleField(ObservableField<String> Title, int fieldId) {
        // Each onChange method accepts only field id 0, the observable's own change, and sets its
        // slot's bit; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemsField(k_2<NotificationItemModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUnreadCountField(ObservableInt UnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisibilityField(ObservableInt Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateField(AssistantLandingHeaderBinding State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setCardHandler(CardInteractionListener CardHandler) {
        this.cardHandler = CardHandler;
        synchronized (this) {
            mDirtyFlags_ |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(NotificationCardViewModel ViewModel) {
        // The model itself is not observed; its observable fields are registered in
        // executeBindings, so setting it only needs bit 0x20.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags_ |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setDataFetcherHelper(AssistantDataFetcherHelper DataFetcherHelper) {
        this.dataFetcherHelper = DataFetcherHelper;
        synchronized (this) {
            mDirtyFlags_ |= 0x40L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public NotificationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, as used by onFieldChange.
        super(bindingComponent, root, 5,
                (TextView) bindings[3], (AssistantLandingHeaderBinding) bindings[4], (LinearLayout) bindings[2], (SCMultiStateView) bindings[1]
        );
        this.clearAllButton.setTag(null);
        // Links the included header binding to this one so that it is treated as a child of this
        // binding.
        setContainedBinding(headerBinding);
        this.itemsLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.multiStateView.setTag(null);
        setRootTag(root);
        // listeners
        clearAllClickListener = new ItemClickListener(this, 2);
        cardClickListener = new ItemClickListener(this, 1);
        // Runs last, so the first pass attaches the two listeners created above: id 2 for
        // clear-all and id 1 for the card.
        invalidateAll();
    }
}
