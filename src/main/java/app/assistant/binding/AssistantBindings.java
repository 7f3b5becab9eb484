/*
 * Static data-binding helpers that fill and refresh the assistant screen's views. They inflate
 * item layouts into LinearLayouts and other ViewGroups, load poll, avatar and header images
 * through ImageLoader, build carousels of result cards, and wire clicks to the assistant's
 * listeners and handlers. Bound layouts receive their model and handler as binding variables. Taps
 * flow through onChipClick, onLastSearchClick, onSelectItem and openResult into handleChipAction
 * or ActionLauncher, and several of those taps are gated by the shared EventQueue. The list
 * binders funnel into bindItemViews and inflateItem, while inbox lists reuse child views keyed by
 * their tag; the class holds no fields, so all state lives in the views and models passed in.
 */
package app.assistant.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;
import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.assistantredux.AssistantItemType;
import com.weldatra.advodroid.assistantredux.AssistantSection;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.chips.Chip;
import com.weldatra.advodroid.chips.ChipGroup;
import com.weldatra.advodroid.contentlists.ContentListActivity;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.customviews.SwipeLayout;
import com.weldatra.advodroid.imageloading.RoundCornerType;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.UrlUtils;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import actions.ActionLauncher;
import ui.adapters.ObservableListAdapter;
import app.analytics.AnalyticsTracker;
import app.assistant3.AssistantUserActionsHandler;
import app.ui.login2.AvatarColors;
import content.ContextColors;
import app.databinding2.DataTableBinding;
import app.databinding2.InboxEmptyBinding;
import app.databinding2.InboxItemBinding;
import app.databinding2.LastSearchBinding;
import app.drawable.RoundedOverlayDrawable;
import ui.binding.ResultViewHolder;
import app.glide.ImageLoader;
import app.glide.ImageLoaderOptions;
import landing.AssistantLandingState;
import cards.CommandSuggestion;
import cards.DismissableItem;
import models.ImageHeader;
import landing.ItemGroup;
import models.NotificationCardViewModel;
import cards.CardInteractionListener;
import app.assistant.ui.RatingSection;
import logging.Logger;
import model.AssistantResponse2;
import response.AssistantResultWrapper;
import response.TableRowModel;
import app.assistant.search.AssistantActionListener;
import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;
import strings.StringUtils;
import targets.SizedImageTarget;
import web.QueryParamUtil;

import i9.f_2;
import i9.z_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding helpers for the assistant views.
 */
public class AssistantBindings {
    /**
     * The class only groups static helpers; the private constructor keeps it from being
     * instantiated.
     */
    private AssistantBindings() {
    }

    /** Tints the right arrow icon with the active submit colour. */
    public static void setArrowIcon(ImageView arrowIcon, AssistantResultWrapper resultWrapper) {
        Drawable postIcon = ContextColors.getDrawable(arrowIcon.getContext(), R.drawable.arrow_right);
        // mutate() gives this ImageView its own drawable state, so the tint does not spread to
        // other views that load the same arrow_right resource.
        UIUtil.tintDrawable(postIcon.mutate(), ContextColors.getColor(arrowIcon.getContext(), R.color.submit_post_active));
        arrowIcon.setImageDrawable(postIcon);
    }

    public static void onChipClick(ApiButtonModel buttonModel,
                                   ChipGroup chipGroup,
                                   AssistantActionListener assistantActionListener,
                                   View view) {
        String buttonText = buttonModel.getButtonText();
        Action action = buttonModel.getAction();
        // A button carrying an Action goes through handleChipAction, which either posts its
        // request or launches it. A button without one is posted straight from its own endpoint,
        // method and payload fields.
        if(buttonModel.getAction()!= null) {
            handleChipAction(chipGroup.getContext(), assistantActionListener,action,buttonText);
        } else {
            assistantActionListener.onActionSelected(buttonText,
                    buttonModel.getEndpoint(),
                    buttonModel.getMethod(),
                    buttonModel.getPayloadString());
        }
        // Tracking runs after either branch, so every tap is recorded whichever path handled it,
        // with the search source taken from the listener.
        AnalyticsTracker.trackChipTap(buttonModel, assistantActionListener.getSearchSource());
    }

    public static void onSelectItem(AssistantUserActionsHandler actionsHandler,
                                              CommandSuggestion item,
                                              View view) {
        // The action is opened only when the shared EventQueue allows an ACTION_SELECT event;
        // otherwise the tap is dropped without feedback.
        if(EventQueue.getQueue().isAllowed(EventQueue.ACTION_SELECT)){
            actionsHandler.openAssistantAction(item);
        }
    }

    public static void refreshOnClick(AssistantDataFetcherHelper assistantDataFetcherHelper,
                                      AssistantLandingState landingCardState,
                                      View view) {
        // Reloads the landing card's data through the fetcher; bindRetryClick wires this to the
        // error-state view.
        assistantDataFetcherHelper.loadCard(landingCardState);
    }

    public static void onLastSearchClick(LinearLayout linearLayout,
                                         AssistantActionListener assistantActionListener,
                                         ApiButtonModel apiButtonModel,
                                         View view){
        // Gated on ACTION_RECENT: when the queue refuses, neither the action nor the analytics
        // event happens. apiButtonModel.getAction() must be non-null here, since handleChipAction
        // calls isRequest() on it.
        if (EventQueue.getQueue().isAllowed(EventQueue.ACTION_RECENT)) {
            handleChipAction(linearLayout.getContext(),assistantActionListener,apiButtonModel.getAction(),apiButtonModel.getButtonText());
            AnalyticsTracker.trackEvent("ADV:Search:Recent:tap");
        }
    }

    public static void openResult(AssistantResultWrapper resultWrapper,
                                  ResultViewHolder holder,
                                  AssistantResultModel model){
        // Shares the ACTION_RECENT gate with onLastSearchClick, so result taps and recent-search
        // taps are checked against the same event type.
        if(!EventQueue.getQueue().isAllowed(EventQueue.ACTION_RECENT)) return;

        // The tap is tracked with the holder's adapter position before deciding how to open the
        // result.
        AnalyticsTracker.trackResultTap(resultWrapper,resultWrapper.visible,holder.getBindingAdapterPosition());
        Context context = holder.itemView.getContext();

        // VIEW_ALL models are the placeholders built in bindRecyclerCarousel. They open a content
        // list only when the wrapper's action chain is present all the way down to the request;
        // otherwise they fall through to ActionLauncher like any other result.
        if (StringUtils.isEqual(model.type, AssistantResultWrapper.ContentType.VIEW_ALL.name())
                && resultWrapper.actionModel != null
                && resultWrapper.actionModel.action != null
                && resultWrapper.actionModel.action.request != null) {

            String endpoint = resultWrapper.actionModel.action.request.endpoint;

            // The content list is opened in search-view-all mode, with the "query" parameter read
            // out of the request endpoint, the current program id and the full endpoint.
            Intent contentListIntent = ContentListActivity.createIntent(
                    context,
                    null,
                    null,
                    AppConstants.ContentAction.SEARCH_VIEW_ALL,
                    QueryParamUtil.getParam(endpoint, "query"),
                    ProgramStatePreferences.getProgramId(),
                    endpoint);

            context.startActivity(contentListIntent);
        } else ActionLauncher.launch(context, model.action, model.title);
    }

    /** Shows the icon of the first selected poll result that has an icon URL. */
    public static void bindPollIcon(ImageView pollIcon, AssistantResultModel resultModel) {
        if (resultModel.pollResults != null) {
            // Always uses the selected-size dimension, because only a selected poll result is
            // drawn here.
            int dimension = pollIcon.getResources().getDimensionPixelSize(R.dimen.assistant_poll_yesno_icon_width_selected);
            for (AssistantPollResult item : resultModel.pollResults) {
                // Picks the first result that is selected and has an icon with a URL. The break
                // below stops the loop there, so any later selected results are ignored.
                if (item.getSelected() && item.getPollIcon() != null && StringUtils.hasValue(item.getPollIcon().getUrl())) {
                    // The cache file is the icon's asset key plus ".png" inside the program's
                    // cache folder. When that file exists, the local path is loaded instead of the
                    // URL.
                    File cacheFile = CacheFileUtil.getCacheFile(pollIcon.getContext(),
                            item.getPollIcon().getAssetKey() + ".png",
                            ProgramStatePreferences.getCacheFolderName());
                    // The drawable matched to the asset key is handed to the loader chain in both
                    // branches; unknown keys give ic_poll_yes.
                    int drawable = getSatisfactionIcon(item.getPollIcon().getAssetKey());
                    if (cacheFile.exists()) {
                        ImageLoader.load(pollIcon.getContext(), cacheFile.getPath())
                                .g0(true)
                                .V(dimension,dimension )
                                .W(drawable)
                                .k(drawable)
                                .a1()
                                .A0(pollIcon);
                    } else {
                        ImageLoader.load(pollIcon, item.getPollIcon().getUrl())
                                .a(new r9.h_2()
                                        .V(dimension, dimension)
                                        .W(drawable)
                                        .Y(Priority.HIGH)
                                        .k(drawable)
                                        .m())
                                .A0(pollIcon);
                    }
                    break;
                }
            }
        }
    }

    public static void loadImage(ImageView imageView, String imageUrl) {
        // With no text in imageUrl nothing is loaded, so the view keeps whatever image it already
        // shows.
        if (StringUtils.hasText(imageUrl)) {
            t9.a_2 config = new t9.a_2.a_3().b(true).a();

            ImageLoader.load(imageView, imageUrl)
                    .W(R.drawable.bg_rounded_grey)
                    .k(R.drawable.bg_rounded_grey)
                    .t1(new i9.i_2(), new z_2(16))
                    .v1(k9.c_2.i(config))
                    .A0(imageView);
        }
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, String backgroundColor) {
        // The background tint is applied before loading, and the load is started even when
        // imageUrl is empty.
        tintBackground(imageView, backgroundColor);

        ImageLoader.load(imageView, imageUrl)
                .k(R.drawable.bg_rounded_grey)
                .t1(new i9.i_2(), new z_2(16))
                .A0(imageView);
    }

    /** Loads the icon for a poll option, from the cached file when present. */
    public static void bindPollOption(ImageView pollIcon, CommandSuggestion item, boolean isSelected) {
        // Unselected options use assistant_poll_yesno_icon_width. A selected one swaps in the
        // _selected dimension, which serves as both width and height.
        int dimension = pollIcon.getResources().getDimensionPixelSize(R.dimen.assistant_poll_yesno_icon_width);
        if(isSelected) {
            dimension = pollIcon.getResources().getDimensionPixelSize(R.dimen.assistant_poll_yesno_icon_width_selected);
        }
        // The drawable is always looked up from iconAssetKey, while the cache file name below
        // switches to selectedAssetKey for a selected option.
        int drawable = getSatisfactionIcon(item.iconAssetKey);
        String assetKey = isSelected ? item.selectedAssetKey :  item.iconAssetKey;
        // A cached "<assetKey>.png" is loaded from disk when it exists; otherwise the network URL
        // is used.
        File pollIconCache = CacheFileUtil.getCacheFile(pollIcon.getContext(), assetKey + ".png", ProgramStatePreferences.getCacheFolderName());
        if(pollIconCache.exists()){
            ImageLoader.load(pollIcon.getContext(), pollIconCache.getPath())
                .V(dimension,dimension)
                .W(drawable)
                .k(drawable)
                .a1()
                .A0(pollIcon);
        } else {
            // The network branch uses iconUrl when it is a URL and defaultIconUrl otherwise,
            // whether or not the option is selected.
            ImageLoader.load(pollIcon, StringUtils.hasUrl(item.iconUrl) ? item.iconUrl : item.defaultIconUrl)
                .a(new r9.h_2()
                    .V(dimension, dimension)
                    .W(drawable)
                    .Y(Priority.HIGH)
                    .k(drawable)
                    .m())
                .A0(pollIcon);
        }
    }

    /** Tracks the result as shown and binds its click listener to openResult(). */
    public static void bindResultClick(ResultViewHolder holder, AssistantResultWrapper resultWrapper) {
        // Each call records a shown event for the result at the holder's current adapter position.
        AnalyticsTracker.trackResultShown(resultWrapper,resultWrapper.visible,holder.getBindingAdapterPosition());
        // The lambda's parameter is the clicked model. The click is routed to openResult together
        // with the wrapper and holder captured at bind time.
        holder.binding.setVariable(34, (ResultClickListener<AssistantResultModel>) openResult -> openResult(
                resultWrapper,
                holder,
                openResult
        ));
    }

    /** Bind DataBinding template to each entry in list. */
    public static void bindOrientedItems(LinearLayout linearLayout,
                                 ItemGroup itemGroup,
                                 int maxItems,
                                 AssistantUserActionsHandler actionsHandler,
                                 boolean vertical) {
        // A null group leaves the layout untouched, unlike an empty group, which bindItemViews
        // clears.
        if (itemGroup == null) return;
        if(itemGroup instanceof RatingSection) {
            RatingSection ratingSection = (RatingSection) itemGroup;
            // Rating sections styled "image" or "star" lay their items out in a row. Any other
            // rating style, and any group that is not a rating section, stacks its items
            // vertically.
            if(StringUtils.isEqual(ratingSection.style, "image") || StringUtils.isEqual(ratingSection.style, "star")) {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else linearLayout.setOrientation(LinearLayout.VERTICAL);
        } else linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Binds with no divider and through the rebuild path, so existing children are replaced.
        bindItemViews(linearLayout, itemGroup,maxItems,actionsHandler, 0, false);
    }

    /** Bind DataBinding template to each entry in list. */
    public static void bindItems(LinearLayout linearLayout,
                                 ItemGroup itemGroup,
                                 int maxItems,
                                 AssistantUserActionsHandler actionsHandler) {
        if (itemGroup == null) return;
        // Same binding as bindOrientedItems, but the layout's orientation is left as it is.
        bindItemViews(linearLayout, itemGroup,maxItems,actionsHandler, 0, false);
    }

    /** Always bind all items of the given group. */
    public static void bindAllItems(LinearLayout linearLayout,
                                   ItemGroup itemGroup,
                                   AssistantUserActionsHandler actionsHandler) {
        // itemGroup must be non-null, because its items size is read here, before bindItemViews'
        // own null check runs.
        bindItemViews(linearLayout,itemGroup, itemGroup.items.size(), actionsHandler, 0, false);
    }

    /** Always bind all items of the given group. Can add dividers*/
    public static void bindItemsFrom(LinearLayout linearLayout,
                                    ItemGroup itemGroup,
                                    AssistantUserActionsHandler actionsHandler,
                                     int dividerId) {
        // Passing the group's full size as max binds every item. A non-zero dividerId places that
        // divider layout between items.
        bindItemViews(linearLayout,itemGroup, itemGroup.items.size(), actionsHandler, dividerId, false);
    }

    /** Bind DataBinding template to each entry in table.
     * Format each row accordingly. */
    public static void bindDataTable(LinearLayout linearLayout, List<List<String>> itemGroup, boolean isCompact) {
        // A null table leaves existing rows in place; an empty table clears them through
        // removeAllViews below.
        if (itemGroup == null) return;

        int max = itemGroup.size();
        linearLayout.removeAllViews();
        for(int i=0; i< max; i++) {
            // Each inner list of strings becomes one row model.
            TableRowModel rowModel = new TableRowModel(itemGroup.get(i));
            // Inflating with the parent but without attaching gives the root the LinearLayout's
            // layout params, which the margin cast below relies on.
            DataTableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(linearLayout.getContext()),
                    R.layout.item_assistant_data_table,
                    linearLayout,
                    false);

            // Non-compact tables split the two columns at the middle and use 14sp text; compact
            // tables keep the layout's own values.
            if(!isCompact){
                binding.guideline.setGuidelinePercent(0.5f);
                binding.firstColumnText.setTextSize(14);
                binding.secondColumnText.setTextSize(14);
            }

            // Only the first row loses its top margin. The params object is changed in place and
            // takes effect when the row is added.
            if(i==0){
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rowContainer.getLayoutParams();
                params.topMargin = 0;
            }

            linearLayout.addView(binding.getRoot());
            // The row model is set only after the row has been attached.
            binding.setVariable(46, rowModel);
        }
    }

    public static void bindItemViews(ViewGroup linearLayout,
                                      ItemGroup itemGroup,
                                      int max,
                                      AssistantUserActionsHandler actionsHandler,
                                      int dividerId,
                                      boolean update) {
        // A null group leaves the children as they are, while an empty group clears them.
        if(itemGroup ==null) return;
        if (itemGroup.items.isEmpty()) {
            if (linearLayout.getChildCount() != 0) {
                linearLayout.removeAllViews();
            }
            return;
        }
        // Rebinding in place needs update set and exactly one child per item. Dividers break that
        // match (three items with dividers give five children), so groups bound with dividers
        // always take the rebuild path.
        if(update && linearLayout.getChildCount() != 0 && itemGroup.items.size() == linearLayout.getChildCount()){
            for(int i = 0; i < max; i++){
                if(i<itemGroup.items.size()){
                    // Children that were not inflated through data binding return null and are
                    // skipped.
                    ViewDataBinding binding = DataBindingUtil.getBinding(linearLayout.getChildAt(i));
                    if(binding!=null){
                        binding.setVariable(46, itemGroup.items.get(i));
                        if (actionsHandler != null) {
                            // A null handler leaves the previously bound handler on the reused
                            // view.
                            binding.setVariable(1, actionsHandler);
                        }
                    }
                }
            }
        } else {
            // Rebuild path: every child is dropped and up to max items are inflated afresh; items
            // beyond max are not shown.
            linearLayout.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
            for (int i = 0; i < max; i++) {
                if (i >= itemGroup.items.size()) break;

                int dividerIdToPass = 0;
                // Items other than the group's last one are followed by a divider when a divider
                // id is given.
                if (dividerId != 0 && i < itemGroup.items.size() - 1) {
                    dividerIdToPass = dividerId;
                }

                // The current child count is the insert position, so dividers already added are
                // counted. Example with three items and a divider: item 0 goes to index 0, its
                // divider to 1, item 1 to 2, its divider to 3, and item 2 to 4.
                inflateItem(layoutInflater,
                        itemGroup.items.get(i),
                        itemGroup.layoutId,
                        linearLayout,
                        actionsHandler,
                        dividerIdToPass,
                        linearLayout.getChildCount());
            }
        }
    }

    public static void setImageResourceId(ImageView view, int imageResourceId) {
        view.setImageResource(imageResourceId);
    }

    public static void bindSwipeLayout(SwipeLayout swipeLayout,
                                       DismissableItem dismissableItem,
                                       AssistantUserActionsHandler actionsHandler) {
        // Items that cannot be dismissed have swiping switched off and get no listener.
        swipeLayout.setSwipeEnabled(dismissableItem.isDismissable());
        if(!dismissableItem.isDismissable()) return;

        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onSwipeDismissed(SwipeLayout swipeLayout) {
                // The handler is told about the dismissal before the collapse animation starts.
                actionsHandler.dismissInboxNotification(dismissableItem);
                // The collapse only runs when the layout sits in a ViewGroup parent.
                if (swipeLayout.getParent() instanceof ViewGroup) {
                    ViewGroup swipeView = (ViewGroup) swipeLayout.getParent();

                    // The measured height at the moment of the swipe is the start value. The row
                    // then shrinks to 0 after a 150 ms delay, slowing as it ends.
                    final int initialHeight = swipeLayout.getMeasuredHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(initialHeight, 0);
                    valueAnimator.setStartDelay(150);
                    valueAnimator.addUpdateListener(valueAnimator1 -> updateHeight(swipeLayout, valueAnimator1));
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
                    valueAnimator.setInterpolator(new DecelerateInterpolator());
                    valueAnimator.start();
                }
            }

            private void updateHeight(SwipeLayout view, ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each frame writes the animated height into the layout params and sets them
                // again, which requests a new layout pass.
                layoutParams.height = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    public static void bindRatingBar(AppCompatRatingBar ratingBar,
                               RatingSection ratingSection) {
        // Nothing is bound without a section or its items; otherwise the bar is reset to 0 on
        // every bind.
        if (ratingSection == null || ratingSection.items == null) return;
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int rate;
                for (int i = 0; i < ratingSection.items.size(); i++) {
                    rate = i + 1;
                    // The rounded rating selects the item at index rating minus one and clears all
                    // the others. Example: a rating of 3.0 with five items selects items[2] only,
                    // and a rating of 0 clears every item. The items must be CommandSuggestion
                    // instances for these casts to succeed.
                    if (rate != Math.round(rating)) {
                        ((CommandSuggestion) ratingSection.items.get(i)).setSelected(false);
                    } else {
                        ((CommandSuggestion) ratingSection.items.get(i)).setSelected(true);
                    }
                }
            }
        });
    }

    public static void loadAvatar(ImageView imageView, AvatarInfo avatar, Integer fallbackId) {
        if(avatar != null ) {
            // The URL is used only when it is present and valid. Otherwise a colour builds a
            // default-avatar overlay, and with neither the view is left as it was.
            if(StringUtils.hasValue(avatar.getUrl()) && UrlUtils.isValidUrl(avatar.getUrl())) {
                ImageLoader.load(imageView, avatar.getUrl())
                        .W(R.color.article_card_overlay)
                        .j0(new z_2(10))
                        .A0(imageView);
            } else if(StringUtils.hasValue(avatar.getColor())){
                // Unresolvable colours fall back to article_card_overlay.
                int color = AvatarColors.resolveColor(avatar.getColor(), R.color.article_card_overlay,imageView.getContext());
                imageView.setImageDrawable(new RoundedOverlayDrawable(
                        ContextColors.getDrawable(imageView.getContext(), R.drawable.default_avatar),
                        color,
                        10)
                );
            }
        } else {
            Context context =  imageView.getContext();
            // The target size comes from assistant_avatar_image_size passed through dpToPx, and
            // the same value is used for both sides.
            int width = UIUtil.dpToPx(context.getResources().getDimension(R.dimen.assistant_avatar_image_size), context);

            // With no avatar, the user id from the program data cache is handed to the loader as
            // the model. The result arrives through the sized target rather than straight into the
            // view.
            ImageLoader.load(context, CacheManager.instance.getProgramDataCache().getUserId())
                    .j0(new z_2(10))
                    .x0(new SizedImageTarget(width, width) {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // When the load fails and no fallback id was given, the view is left
                            // unchanged.
                            if (fallbackId != null) {
                                imageView.setImageDrawable(new RoundedOverlayDrawable(
                                        ContextColors.getDrawable(context, fallbackId),
                                        0,
                                        10));
                            }
                        }
                    });
        }
    }

    public static void bindCardContent(CardView cardView,
                                       AssistantResultModel assistantResultModel,
                                       ImageView imageView, TextView titleView,
                                       TextView descriptionView) {
        // The background is cleared first, so a colour from an earlier bind does not carry over.
        // Results of type "person" keep no background and load no image here.
        imageView.setBackground(null);
        if (!StringUtils.isEqual(assistantResultModel.type, "person")) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (assistantResultModel.backgroundColor != null)
                imageView.setBackgroundColor(Color.parseColor(assistantResultModel.backgroundColor));

            // The overlay value is the article_card_overlay resource id when there is no colour,
            // and the parsed colour int otherwise.
            int overlayResId = (assistantResultModel.backgroundColor == null) ? R.color.article_card_overlay : Color.parseColor(assistantResultModel.backgroundColor);

            ImageLoader.loadWithOverlay(imageView, assistantResultModel.imageUrl, overlayResId, imageView);
        }
        // A blank title or description hides its view, but the text is still set below.
        if (StringUtils.isBlank(assistantResultModel.getTitle())) titleView.setVisibility(View.GONE);
        else titleView.setVisibility(View.VISIBLE);

        if (StringUtils.isBlank(assistantResultModel.getDescription())) descriptionView.setVisibility(View.GONE);
        else descriptionView.setVisibility(View.VISIBLE);

        titleView.setText(assistantResultModel.getTitle());
        descriptionView.setText(assistantResultModel.getDescription());
    }

    public static void tintBackground(ImageView view, String color) {
        // An empty colour leaves the background unchanged.
        if(StringUtils.hasValue(color)) {
            Drawable drawable = view.getBackground();
            // A view with no background gets the rounded white box, which is then tinted;
            // unresolvable colours fall back to grey.
            if(drawable == null) {
                drawable = ContextColors.getDrawable(view.getContext(), R.drawable.rounded_corner_white_box);
            }
            UIUtil.tintDrawable(drawable, AvatarColors.resolveColor(color,R.color.grey,view.getContext()));
            view.setBackground(drawable);
        }
    }

    /**
     * Set the stroke color for a View's background drawable.
     * The background drawable for the given View must be a LayerDrawable
     * with a layer of id "outer" that is a GradientDrawable.
     */
    public static void setStrokeColor(View view, int color) {
        LayerDrawable layerDrawable = (LayerDrawable) view.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.outer);
        if (gradientDrawable != null) {
            // The stroke width is 1 pixel. A background without an "outer" layer is left
            // unchanged.
            gradientDrawable.setStroke(1, color);
        }
    }

    public static void bindRecyclerCarousel(RecyclerView recyclerView,
                                            AssistantResponse2 response,
                                            int orientation) {
        // A response that is not visible binds nothing, so the view keeps its earlier adapter.
        if (!response.isVisible()) return;
        List<AssistantResultWrapper> wrappers = new ArrayList<>();
        // Only the first non-null list is used, checked in this order: content, profile, channel,
        // poll, summary.
        if (response.contentItems != null) {
            for (AssistantResultModel item : response.contentItems) {
                // Each "view_all" entry becomes a VIEW_ALL model whose only non-empty content is
                // the original action. openResult recognises that type and opens the content list.
                if (StringUtils.isEqual("view_all", item.type)) {
                    AssistantResultModel viewItem = new AssistantResultModel("-19",
                            AssistantResultWrapper.ContentType.VIEW_ALL.name(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            null,item.action);
                    wrappers.add(new AssistantResultWrapper(AssistantResultWrapper.ContentType.VIEW_ALL, viewItem, response.visible));
                } else {
                    wrappers.add(new AssistantResultWrapper(AssistantResultWrapper.ContentType.CONTENT, item, response.visible));
                }
            }
        } else if (response.profileItems != null) {
            for (AssistantResultModel item : response.profileItems) {
                wrappers.add(new AssistantResultWrapper(AssistantResultWrapper.ContentType.PROFILE, item, response.visible));
            }
        } else if (response.channelItems != null) {
            for (AssistantResultModel item : response.channelItems) {
                wrappers.add(new AssistantResultWrapper(AssistantResultWrapper.ContentType.CHANNEL, item, response.visible));
            }
        } else if (response.pollItems != null) {
            for (AssistantResultModel item : response.pollItems) {
                wrappers.add(new AssistantResultWrapper(AssistantResultWrapper.ContentType.POLL, item, response.visible));
            }
        } else if (response.summaryItems != null) {
            for (AssistantResultModel item : response.summaryItems) {
                // item.type must be non-null here. The value "link" maps to LINK, and anything
                // else maps to SUMMARY.
                AssistantResultWrapper wrapper = new AssistantResultWrapper(item.type.equals("link")
                        ? AssistantResultWrapper.ContentType.LINK
                        : AssistantResultWrapper.ContentType.SUMMARY, item, response.visible);
                // A missing background colour becomes an empty string rather than null.
                wrapper.backgroundColor = StringUtils.hasValue(item.backgroundColor) ? item.backgroundColor : "";
                wrappers.add(wrapper);
            }
        }

        // With no wrappers, the recycler gets no new adapter, layout manager or decoration.
        if (wrappers.isEmpty()) return;

        if (orientation == LinearLayout.VERTICAL) {
            // Vertical lists get the vertical content-list divider drawn between items.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextColors.getDrawable(recyclerView.getContext(), R.drawable.assistant_vertical_content_list_divider));
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_assistant_carousel_header_view, recyclerView, false);

        // bindResultClick is the per-row bind hook, so every row gets shown-tracking and a click
        // routed to openResult.
        ObservableListAdapter adapter = new AssistantResultAdapter(AssistantBindings::bindResultClick);
        adapter.setItems(wrappers);
        // The adapter is wrapped so the inflated carousel header appears before the results.
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
        wrapper.addHeaderView(view);
        recyclerView.setAdapter(wrapper);
    }

    public static void bindChips(ChipGroup chipGroup,List<ApiButtonModel> apiButtons, AssistantActionListener assistantActionsListener) {
        // Chips are cleared before the empty check, so a null or empty list leaves the group empty
        // and logs a warning.
        chipGroup.removeAllViews();
        if(apiButtons == null || apiButtons.isEmpty()) {
            Logger.warn("Cannot bind empty categories");
            return;
        }
        LayoutInflater viewInflater = LayoutInflater.from(chipGroup.getContext());
        for(ApiButtonModel apiButtonModel : apiButtons) {
            Chip chip = (Chip) viewInflater.inflate(R.layout.item_assistant_chip, chipGroup, false);
            chip.setChipBackgroundColorResource(R.color.assistant_chip_background);
            chip.setChipStrokeColorResource(R.color.assistant_chip_stroke);
            // The stroke width is read from the application's resources as whole pixels.
            chip.setChipStrokeWidth(WeldaTraApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.assistant_chip_stroke_width));
            chip.setText(apiButtonModel.getButtonText());

            chip.setTextColor(ContextColors.getColor(chipGroup.getContext(), R.color.user_profile_see_all));
            // Each chip carries its button model as its tag.
            chip.setTag(apiButtonModel);

            chip.setOnClickListener(view -> onChipClick(apiButtonModel,chipGroup,assistantActionsListener,view));
            chipGroup.addView(chip);
            // Each chip is tracked as shown when it is added, using the listener's search source.
            AnalyticsTracker.trackChipShown(apiButtonModel, assistantActionsListener.getSearchSource());
        }
    }

    public static void bindOptionViews(LinearLayout linearLayout,
                                       List<CommandSuggestion> items,
                                       AssistantUserActionsHandler actionsHandler,
                                       String iconResId) {
        // A null list leaves the existing views; any other list replaces them.
        if (items == null) return;

        linearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
        for (int i = 0; i < items.size(); i++) {
            CommandSuggestion suggestion2 = items.get(i);
            AssistantItemType type = suggestion2.itemType;
            // COMMAND items use their own data-binding layout with the item and handler set. Every
            // other type becomes a plain TextView whose tap goes through onSelectItem and its
            // EventQueue gate.
            if (type == AssistantItemType.COMMAND) {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(linearLayout.getContext()), suggestion2.layoutId, linearLayout, false);
                binding.setVariable(46, suggestion2);
                binding.setVariable(1, actionsHandler);
                linearLayout.addView(binding.getRoot());
            } else {
                TextView textView = createOptionView(linearLayout, inflater, suggestion2.layoutId, suggestion2.text, type);
                textView.setOnClickListener(view ->onSelectItem(actionsHandler,suggestion2,view));
                linearLayout.addView(textView);
            }
        }
    }

    public static void loadHeaderImage(ImageView imageView, ImageHeader image) {
        // Nothing loads without a URL or a local image, and the view keeps its current content.
        if (image == null || (StringUtils.isBlank(image.url) && image.localImage == null))
            return;

        t9.a_2 config = new t9.a_2.a_3().b(true).a();
        // The corner radius dimension is truncated to whole pixels.
        int cornerRadiusImage = (int) imageView.getContext().getResources().getDimension(R.dimen.resources_image_redius);
        final f_2 transform = UIUtil.createRoundCornerTransformation(cornerRadiusImage, RoundCornerType.ALL);

        // A URL wins over a local image when both are set.
        if (StringUtils.hasValue(image.url)) {
            ImageLoader.loadUrl(imageView.getContext(), image.url, new ImageLoaderOptions<>())
                    .v1(k9.c_2.i(config))
                    .W(R.drawable.resources_header_placeholder)
                    .t1(new i9.i_2(), transform)
                    .A0(imageView);
        } else {
            ImageLoader.loadFile(imageView.getContext(), image.localImage, new ImageLoaderOptions<>())
                    .v1(k9.c_2.i(config))
                    .W(R.drawable.resources_header_placeholder)
                    .t1(new i9.i_2(), transform)
                    .A0(imageView);
        }
    }

    public static void bindHtmlText(HtmlTextView htmlTextView, AssistantResponse2 response) {
        // When the message is missing or its HTML data is not valid, the view keeps its current
        // text.
        if (response == null || response.message == null || !response.message.hasValidHtmlData()) {
            return;
        }
        htmlTextView.setHtml(response.message.subject.htmlData);
    }

    /** Reuses the child views tagged with an item's identifier and inflates the rest. */
    public static void bindInboxItems(LinearLayout linearLayout,
                                      ItemGroup itemGroup,
                                      AssistantUserActionsHandler actionsHandler) {
        // A group with a null item list clears the layout; a null group leaves it untouched.
        if (itemGroup == null || itemGroup.items == null) {
            if (itemGroup != null) linearLayout.removeAllViews();
            return;
        }

        // Existing children are indexed by their tag, which new views receive from the item
        // identifier, so items already shown keep their views.
        Map<Object, View> existingViews = new HashMap<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            existingViews.put(child.getTag(), child);
        }
        LayoutInflater inflater = (LayoutInflater) linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<AssistantInboxItem> rank = new ArrayList(itemGroup.items);

        for (AssistantInboxItem item : rank) {
            // indexOf returns the index of the first equal element, which is the item's own index
            // when no two items are equal.
            item.position = rank.indexOf(item);
            // A new identifier gets a freshly inflated view, inserted at the item's position. The
            // empty-inbox layout id selects the empty binding instead of the item binding.
            if (!existingViews.containsKey(item.getIdentifier())) {
                ViewDataBinding binding;
                if (itemGroup.layoutId == R.layout.assistant_landing_item_inbox_empty) {
                    binding = InboxEmptyBinding.inflate(inflater);
                } else {
                    binding = InboxItemBinding.inflate(inflater);
                }
                binding.setVariable(46, item);
                binding.setVariable(1, actionsHandler);
                View child = binding.getRoot();
                child.setTag(item.getIdentifier());
                linearLayout.addView(child, item.position);
            } else {
                // A known identifier keeps its view and only rebinds the item and handler; that
                // view stays at its current index.
                ViewDataBinding binding = DataBindingUtil.getBinding(existingViews.get(item.getIdentifier()));
                if (binding != null) {
                    binding.setVariable(46, item);
                    binding.setVariable(1, actionsHandler);
                }
                // Removing matched entries leaves only views whose items are gone, and the loop
                // below deletes those.
                existingViews.remove(item.getIdentifier());
            }
        }

        // Remove stale views
        for (View staleView : existingViews.values()) {
            linearLayout.removeView(staleView);
        }
    }

    public static void bindEmptyState(SCMultiStateView multiStateView,
                                      AssistantLandingState state,
                                      AssistantUserActionsHandler actionsHandler) {
        // Each call inflates a new empty-state view and installs it for state 2, replacing
        // whatever that state showed before.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(multiStateView.getContext()),
                R.layout.assistant_landing_card_empty_state,
                multiStateView,
                false);
        binding.setVariable(46, state);
        binding.setVariable(1, actionsHandler);
        binding.setVariable(153, state.section != AssistantSection.TODO);
        multiStateView.setViewForState(binding.getRoot(), 2);
        // The displayed state follows the landing state's holder.
        multiStateView.setViewState(state.stateHolder.getViewState());
    }


    public static void bindRetryClick(SCMultiStateView multiStateView,
                                      AssistantLandingState state,
                                      AssistantDataFetcherHelper assistantDataFetcherHelper) {
        // State 1's view gets the retry listener; if that state has no view, no click is set.
        View errorView = multiStateView.getViewForState(1);
        if (errorView != null) {
            errorView.setOnClickListener(view -> refreshOnClick(assistantDataFetcherHelper, state, view));
        }
    }

    /** Lists the card's notifications, at most maxItems, each a swipeable row tapped through the handler. */
    public static void bindItems(LinearLayout linearLayout,
                                 NotificationCardViewModel cardModel,
                                 int maxItems,
                                 CardInteractionListener cardHandler) {
        // The layout is cleared before the null check, so a null card shows no rows.
        linearLayout.removeAllViews();
        if (cardModel == null) return;
        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
        // Example: maxItems 3 with five notifications inflates three rows, and a negative maxItems
        // inflates none.
        int count = Math.min(maxItems, cardModel.items.size());
        for (int i = 0; i < count; i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.assistant_landing_item_notification, linearLayout, false);
            binding.setVariable(46, cardModel.items.get(i));
            binding.setVariable(1, cardHandler);
            linearLayout.addView(binding.getRoot());
        }
    }

    /** A tap on the card's empty state opens the card through the handler. */
    public static void bindCardHandler(SCMultiStateView multiStateView,
                                       NotificationCardViewModel cardModel,
                                       CardInteractionListener cardHandler) {
        View emptyView = multiStateView.getViewForState(SCMultiStateView.VIEW_STATE_EMPTY);
        if (emptyView != null) {
            // A null handler removes any earlier click listener.
            emptyView.setOnClickListener(cardHandler == null ? null : view -> cardHandler.onCardClick(cardModel));
        }
    }

    /** A tap on the card's error state loads the card again. */
    public static void bindDataFetcher(SCMultiStateView multiStateView,
                                       NotificationCardViewModel cardModel,
                                       AssistantDataFetcherHelper assistantDataFetcherHelper) {
        if (cardModel == null || assistantDataFetcherHelper == null) return;
        // The card model is passed where an AssistantLandingState is expected, so the card model's
        // type must be one.
        bindRetryClick(multiStateView, cardModel, assistantDataFetcherHelper);
    }

    public static void inflateItem(LayoutInflater inflater,
                                    Object item,
                                    int layoutId,
                                    ViewGroup container,
                                    AssistantUserActionsHandler actionsHandler,
                                    int dividerId,
                                    int position) {

        // Inflated without attaching, so the view can be given its own params before being
        // inserted at the given position.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // Labelled CommandSuggestion items get weight 1, full height and centre gravity in the
        // container, so several of them share the row's width equally.
        if (item instanceof CommandSuggestion && StringUtils.hasText(((CommandSuggestion) item).getLabel())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f);
            params.gravity = Gravity.CENTER;
            binding.getRoot().setLayoutParams(params);
        }
        container.addView(binding.getRoot(), position);
        // The item is set after the view is in the container; the handler is set only when
        // non-null.
        binding.setVariable(46, item);

        if (actionsHandler != null) {
            binding.setVariable(1, actionsHandler);
        }
        if (dividerId != 0) {
            // The divider is inserted directly after the item, so it sits between this item and
            // the next one.
            container.addView(inflater.inflate(dividerId, container,false), position + 1);
        }
    }

    public static void setRadioBackground(RadioButton radioButton, boolean multiple) {
        // Multiple-choice polls use the multiple selector background, and single-choice polls use
        // the single selector.
        if (multiple) {
            radioButton.setBackgroundResource(R.drawable.assistant_poll_multiple_selector);
        } else {
            radioButton.setBackgroundResource(R.drawable.assistant_poll_single_selector);
        }
    }

    public static void bindLastSearches(LinearLayout layout, AssistantResponse2 response, AssistantActionListener assistantActionsListener) {
        // The list is rebuilt from scratch on every call, and response.lastSearches must be
        // non-null.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (ApiButtonModel model : response.lastSearches) {
            // A divider goes before every search except the first. Example: three searches give
            // search, divider, search, divider, search.
            if (layout.getChildCount() > 0) {
                layout.addView(inflater.inflate(R.layout.assistant_last_search_divider, layout, false));
            }

            // Inflated attached to the layout, so the child count checked above grows with each
            // search.
            LastSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_assistant_last_search, layout, true);
            binding.searchText.setText(model.getButtonText());
            // The tap goes through onLastSearchClick and its ACTION_RECENT gate.
            binding.searchText.setOnClickListener(view -> onLastSearchClick(layout, assistantActionsListener, model, view));
        }
    }

    /**
     * Tint background color for a View.
     * The background drawable for the given View must be a LayerDrawable
     * with a layer of id "outer" that is a GradientDrawable.
     */
    public static void tintBackgroundColor(View view, String color) {
        LayerDrawable layerDrawable = (LayerDrawable) view.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.outer);
        if (gradientDrawable != null) {
            // Unresolvable colours fall back to article_card_overlay. A background without an
            // "outer" layer is left as it is.
            gradientDrawable.setColor(AvatarColors.resolveColor(color, R.color.article_card_overlay,view.getContext()));
        }
    }

    /**   Return icon drawable id according to satisfaction icon asset key.*/
    public static int getSatisfactionIcon(String iconAssetKey) {
        // Empty, null and unknown keys keep ic_poll_yes. Each known key maps to exactly one icon,
        // and the "_unselected" variants have their own drawables.
        int drawable = R.drawable.ic_poll_yes;
        if (StringUtils.hasText(iconAssetKey)) {
            switch (iconAssetKey) {
                case "dissatisfied":
                    drawable = R.drawable.ic_satisfaction_2;
                    break;
                case "dissatisfied_unselected":
                    drawable = R.drawable.ic_satisfaction_2_unselected;
                    break;
                case "neutral":
                    drawable = R.drawable.ic_satisfaction_3;
                    break;
                case "neutral_unselected":
                    drawable = R.drawable.ic_satisfaction_3_unselected;
                    break;
                case "satisfied":
                    drawable = R.drawable.ic_satisfaction_4;
                    break;
                case "satisfied_unselected":
                    drawable = R.drawable.ic_satisfaction_4_unselected;
                    break;
                case "very_dissatisfied":
                    drawable = R.drawable.ic_satisfaction_1;
                    break;
                case "very_dissatisfied_unselected":
                    drawable = R.drawable.ic_satisfaction_1_unselected;
                    break;
                case "very_satisfied":
                    drawable = R.drawable.ic_satisfaction_5;
                    break;
                case "very_satisfied_unselected":
                    drawable = R.drawable.ic_satisfaction_5_unselected;
                    break;
                case "star_unselected":
                    drawable = R.drawable.ic_star_unselected;
                    break;
                case "star_selected":
                    drawable = R.drawable.ic_star_selected;
                    break;
                case "star_result_1":
                    drawable = R.drawable.ic_star_result_1;
                    break;
                case "star_result_2":
                    drawable = R.drawable.ic_star_result_2;
                    break;
                case "star_result_3":
                    drawable = R.drawable.ic_star_result_3;
                    break;
                case "star_result_4":
                    drawable = R.drawable.ic_star_result_4;
                    break;
                case "star_result_5":
                    drawable = R.drawable.ic_star_result_5;
                    break;
                case "thumb_up":
                    drawable = R.drawable.ic_thumb_up;
                    break;
                case "thumb_up_unselected":
                    drawable = R.drawable.ic_thumb_up_unselected;
                    break;
                case "thumb_down":
                    drawable = R.drawable.ic_thumb_down;
                    break;
                case "thumb_down_unselected":
                    drawable = R.drawable.ic_thumb_down_unselected;
                    break;
            }
        }
        return drawable;
    }

    public static TextView createOptionView(LinearLayout container,
                                             LayoutInflater inflater,
                                             int layoutId,
                                             String text,
                                             AssistantItemType itemType) {
        TextView view = (TextView) inflater.inflate(layoutId, container, false);
        // Unit 0 is pixels, which matches the pixel value returned by getDimension.
        view.setTextSize(0, container.getResources().getDimension(R.dimen.chips_text_size));
        view.setText(text);
        // The tag holds the item type.
        view.setTag(itemType);
        return view;
    }

    public static void handleChipAction(Context context, AssistantActionListener assistantActionListener,Action action,String buttonText){
        // Request actions are posted to the listener with the request's endpoint, method and
        // payload; all other actions go to ActionLauncher with the button text. action must be
        // non-null.
        if(action.isRequest()){
            Request request = action.request;
            if(request !=null) {
                assistantActionListener.onActionSelected(buttonText, request.endpoint, request.method, request.payload);
            } else {
                // A request action with no request only logs an error, and the tap has no other
                // effect.
                Logger.error("Unexpected null pointer. 'action.request' is null in  handleChipSearch");
            }
        } else {
            ActionLauncher.launch(context,action,buttonText);
        }
    }
}
