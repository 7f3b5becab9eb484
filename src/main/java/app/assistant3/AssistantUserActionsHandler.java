package app.assistant3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.AppConstants.EventSource;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.AssistantEvent.Type;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.dig.android.googleplay.R;

import actions.ActionLauncher;
import app.analytics.AnalyticsEventTracker;
import util.StringUtils;
import common.UnhandledModelException;
import feed.nav.FeedOpenChecker;
import jobs.ApiJobManagerHandler;
import routing.DeepLinkRequestFactory;
import routing.Route;
import app.injection.ProgramStatePreferences;
import app.analytics.AnalyticsTracker;
import app.ui.login2.ToastHelper;
import app.jobs.useraction.AssistantActionJob;
import app.jobs.useraction.ContentViewedJob;
import useraction.EventJob;
import json.JsonUtils;
import web.QueryParamUtil;

import cards.ActionCardModel;
import app.assistant.model.ApiResponse;
import cards.AssistantLandingState;
import cards.CardModel;
import cards.CommandSuggestion;
import cards.ContentCardModel;
import cards.DismissableItem;
import cards.FeedResourceModel;
import cards.LinkModel;
import cards.NotificationModel;
import cards.CardInteractionListener;
import models.NotificationCardViewModel;
import app.assistant.ui.RatingSection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AssistantUserActionsHandler implements CardInteractionListener {

    @Inject
    public com.weldatra.advodroid.util.EventQueue mEventQueue;

    @Inject
    public ApiJobManagerHandler mJobManagerHandler;

    /**
     * Passed as the source argument to both AssistantActionJob constructions below.
     */
    public String source;

    @Inject
    public CacheManager mCacheManager;

    /**
     * Used to launch screens, resolve strings and return a result; selectSearchCommand finishes
     * it.
     */
    public Activity mActivity;
    /**
     * May be null; it is told only about answered content-card buttons.
     */
    public ActionListener mListener;

    /**
     * Uses no listener and the COMMON event source name.
     */
    public AssistantUserActionsHandler(Activity activity) {
        this(activity, null, EventSource.COMMON.name());
    }

    public AssistantUserActionsHandler(Activity activity, ActionListener actionListener, String source) {
        // Injection is requested first, before the activity, listener and source are stored.
        WeldaTraApplication.entryPointFromApp().injectAssistantUserActionsHandler(this);
        mActivity = activity;
        mListener = actionListener;
        this.source = source;
    }

    /**
     * Queues an EventJob for the item and records the key under the "assistant" source. If either
     * itemId or analyticsKey is empty, neither happens, so a caller without an analytics key sends
     * no event at all.
     */
    public final void dispatchEvent(String itemId, String analyticsKey, Type eventType) {

        if (StringUtils.anyEmpty(itemId, analyticsKey)) {
            return;
        }
        mJobManagerHandler.getJobManager()
                .addJob(new EventJob(itemId, eventType));

        AnalyticsTracker.trackSource("assistant", analyticsKey);
    }

    /**
     * For a content card, index selects the tapped suggestion: 0 is tracked as approve and any
     * other index as reject. For an action card, only index 1 is tracked, as go-to-post.
     */
    public void onCardButtonClick(ApiResponse card, int index) {
        boolean handled = false;
        if (card instanceof ContentCardModel) {
            ContentCardModel contentCard = (ContentCardModel) card;
            // index must be a valid position in contentCard.items.
            CommandSuggestion commandSuggestion = contentCard.items.get(index);
            // The answer is sent to the suggestion button's endpoint with the button's method,
            // tagged with this handler's source.
            mJobManagerHandler.getJobManager().addJob(new AssistantActionJob(
                    commandSuggestion.button.getEndpoint(),
                    commandSuggestion.button.getMethod(),
                    source
            ));

            if (index == 0) {
                AnalyticsTracker.trackCardClick(card, "ADV:ContentCard:Approve:click");
            } else {
                AnalyticsTracker.trackCardClick(card, "ADV:ContentCard:Reject:click");
            }

            handled = true;
        } else if (card instanceof ActionCardModel) {
            ActionCardModel actionCard = (ActionCardModel) card;
            Action action = actionCard.getAction();
            // Only navigation actions are launched, with a null default title; any other action
            // launches nothing.
            if (action != null && action.isNavigationAction()) {
                ActionLauncher.launch(mActivity, action, null);
            }
            if (index == 1) {
                AnalyticsTracker.trackCardClick(card, "ADV:Notification:GoToPost:click");
            }
        }

        // Only content card answers are reported to the listener
        if (handled && mListener != null) {
            mListener.onLinkSelected(card.getId());
        }
    }

    /**
     * Sends the item's dismiss request under INBOX_NOTIFICATION, which dispatchRequest skips when
     * the request is null, then lets the item run its own dismiss handling. A null item does
     * nothing.
     */
    public void dismissInboxNotification(DismissableItem item) {
        if (item != null) {
            dispatchRequest(item.getDismissRequest(), item.getAnalyticsKey(), Type.INBOX_NOTIFICATION);
            item.onDismiss();
        }
    }

    /**
     * Dismisses only when the event queue allows SESSION_REQUIRED work; dispatchEvent then also
     * requires both the id and the key.
     */
    public void dismissNotification(String itemId, String analyticsKey) {
        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) return;

        dispatchEvent(itemId, analyticsKey, Type.NOTIFICATION_DISMISS);
    }

    public void openTodoAction(Action action) {
        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) {
            return;
        }

        if (action != null) {
            String defaultTitle = "";
            ActionLauncher.launch(mActivity, action, defaultTitle);
            AnalyticsEventTracker.track("ADV:Assistant:Todo:tap");
        }
    }

    /**
     * Hands the chosen command back to whoever started this activity for a result: the button
     * serialized to JSON under the "service_command" extra with RESULT_OK, after which the
     * activity finishes. Nothing happens when there is no button.
     */
    public void selectSearchCommand(CommandSuggestion commandSuggestion) {
        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) {
            return;
        }

        if (commandSuggestion != null && commandSuggestion.button != null) {
            AnalyticsTracker.trackSearchCommand(
                    commandSuggestion.button, commandSuggestion.searchTerm, "ADV:AssistantSearch:AllCommands:Item:tap"
            );

            AnalyticsTracker.trackSuggestion(commandSuggestion);

            mActivity.setResult(Activity.RESULT_OK,
                    new Intent().putExtra("service_command",
                            JsonUtils.toJson(commandSuggestion.button)));
            mActivity.finish();
        }
    }

    /**
     * Goes through openTodoAction, so the launch is gated, but the tap is tracked even when the
     * session check refuses or card.action is null.
     */
    public void onCardClick(CardModel card, int index) {
        openTodoAction(card.action);
        AnalyticsTracker.trackCardTap(card, index);
    }

    /**
     * Toggles a poll option's selection. cs.button must be non-null because its type is read.
     * Every path that passes the checks below ends with cs selected.
     */
    public void onPollOptionClick(View view, CommandSuggestion cs) {
        if (cs == null) return;

        if (StringUtils.isEqual(cs.button.getType(), "poll_option") && cs.poll != null) {
            if (cs.poll.isLimited()) {
                // When cs.exclusiveOption is already selected, the tap clears cs instead of
                // selecting it.
                if (cs.exclusiveOption.isSelected()) {
                    cs.setSelected(false);
                    return;
                }

                // A false poll.isSelected() rejects the tap: a radio button is unchecked again and
                // an error naming poll.maxSelections is shown.
                if (!cs.poll.isSelected()) {
                    if (view instanceof RadioButton) {
                        ((RadioButton) view).setChecked(false);
                    }
                    ToastHelper.showError(view.getContext().getString(R.string.assistant_poll_selection_error, cs.poll.maxSelections));
                    return;
                }
            }
        }
        else {
            // Reached when the button type is not "poll_option" or when there is no poll.
            ToastHelper.showMessage(R.string.assistant_poll_option_not_selected_error);
            return;
        }

        // Reached for unlimited polls and for limited polls that passed both checks.
        cs.setSelected(true);
    }

    /**
     * Sends the poll's answers as {"answers": [...]} to the suggestion button's endpoint.
     * ratingSection.suggestion.poll must be non-null. With no answers, nothing is sent and the
     * submit state is left unchanged.
     */
    public void submitPoll(View view, RatingSection ratingSection) {
        if (ratingSection == null) return;

        JsonObject payload;
        if (!ratingSection.suggestion.poll.answers.isEmpty()) {
            payload = new JsonObject();
            payload.add("answers", JsonUtils.toJsonArray(ratingSection.suggestion.poll.answers));
        }
        else {
            return;
        }

        // The section is marked as submitting before the job is queued. The job also receives the
        // ratingSection itself and the poll-tap analytics key.
        ratingSection.submitState.setSubmitting(true);

        mJobManagerHandler.getJobManager().addJob(new AssistantActionJob(
                ratingSection.suggestion.button.getEndpoint(),
                ratingSection.suggestion.button.getMethod(),
                JsonUtils.toJson(payload),
                true,
                ratingSection,
                "ADV:Assistant:Poll:Option:tap",
                source
        ));
    }

    /**
     * Launches the button's action with the button text as the default title and tracks it as an
     * action-button tap. Unlike openAssistantAction, it leaves the action's context unchanged.
     */
    public void onActionButtonClick(CommandSuggestion cs) {
        if (cs != null && cs.button != null && cs.button.getAction() != null) {
            String buttonText = cs.button.getButtonText();
            Action action = cs.button.getAction();
            ActionLauncher.launch(mActivity, action, buttonText);

            AnalyticsTracker.trackActionButton(cs);
        }

    }

    /**
     * Counterpart of dispatchEvent for items that carry a prepared Request. Only a null request is
     * skipped. The analytics key is optional; when present it is recorded under "notifications"
     * rather than "assistant".
     */
    public final void dispatchRequest(Request itemRequest, String analyticsKey, Type eventType) {
        if (itemRequest == null) {
            return;
        }

        mJobManagerHandler.getJobManager()
                .addJob(new EventJob(itemRequest, eventType));
        if (StringUtils.isNotEmpty(analyticsKey)) {
            AnalyticsTracker.trackSource("notifications", analyticsKey);
        }
    }

    /**
     * Only NotificationModel is handled. Any other landing-state type throws
     * UnhandledModelException naming model.type, so callers must pass notification models only.
     */
    public void handleModel(AssistantLandingState model) {
        if (model instanceof NotificationModel) {
            openNotifications((NotificationModel) model);
        } else {
            throw new UnhandledModelException("Handling of this type of model not implemented, type: " + model.type);
        }
    }

    /** A tap on the notification card opens its notifications. */
    @Override
    public void onCardClick(NotificationCardViewModel card) {
        // Goes through handleModel, so a card that is not a NotificationModel throws.
        handleModel(card);
    }

    /** "Clear all" on the notification card dismisses its notifications. */
    @Override
    public void clearAll(String itemId, String analyticsKey) {
        dismissNotification(itemId, analyticsKey);
    }

    /**
     * Opens the notifications screen through a deep link built from the model's endpoint. It then
     * queues a NOTIFICATION_DISMISS event for the model's notification ids under the clear-all
     * key. When there are no ids, no event is sent, because dispatchEvent skips an empty id.
     */
    public void openNotifications(NotificationModel notificationItem) {

        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) {
            return;
        }

        if (notificationItem != null) {
            Map<String, String> params = new HashMap<>();
            params.put("endpoint", notificationItem.endpoint);
            String url = DeepLinkRequestFactory.buildUrl(Route.RouteType.NOTIFICATIONS, params);

            mActivity.startActivity(DeeplinkHandler.createUntrackedUriIntent(mActivity, Uri.parse(url)));
            dispatchEvent(notificationItem.notifications.getIds(), "ADV:NotificationCard:clearall", Type.NOTIFICATION_DISMISS);
        }
    }

    /**
     * An empty deep link is ignored; otherwise it is parsed as a URI and opened through an
     * untracked intent.
     */
    public void openDeepLink(String deepLink) {
        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) {
            return;
        }

        if (!StringUtils.isEmpty(deepLink)) {
            mActivity.startActivity(DeeplinkHandler.createUntrackedUriIntent(mActivity, Uri.parse(deepLink)));
        }
    }

    /**
     * Reports a view, then opens the item. A ContentViewedJob is queued only when the item is not
     * yet marked viewed and its publication state is "published". That job carries the user,
     * session and profile ids, the serialized feed and item.position as text.
     */
    public void openFeedItem(FeedResourceModel item) {
        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) {
            return;
        }

        if (item == null || item.feed == null) {
            return;
        }

        if (!item.feed.getAttributes().getIsViewed() && StringUtils.isSameAs(item.feed.getAttributes().getPublicationState(), "published")) {
            mJobManagerHandler.getJobManager()
                    .addJob(new ContentViewedJob(
                            ProgramStatePreferences.getCurrentUserId(),
                            ProgramStatePreferences.getSessionId(),
                            item.feed.getId(),
                            item.feed.getFeedItemId(),
                            JsonUtils.toJson(item.feed),
                            String.valueOf(item.position),
                            "resources",
                            ProgramStatePreferences.getProfileId(),
                            null
                    ));
        }
        // "content_message" items open in the single-feed-item screen. Every other type goes
        // through FeedOpenChecker, with a flag telling whether the feed has no link URL.
        if (StringUtils.isSameAs("content_message", item.feed.getType())) {
            mActivity.startActivity(DeepLinkingSingleFeedItemActivity.createIntent(
                    mActivity,
                    item.feed,
                    "resources"
            ));
        } else {
            FeedOpenChecker.openFeed(mActivity,
                    "DEEPLINK_VIEW",
                    0,
                    item.feed,
                    "",
                    false,
                    ProgramStatePreferences.getProfileId(),
                    "resources",
                    StringUtils.isEmpty(item.feed.getLinkUrl()),
                    0);
        }

        // Tracked for every item that got past the null checks, whichever screen opened it.
        AnalyticsTracker.trackFeedOpen(item);
    }

    /**
     * Like onActionButtonClick, but first tags the action with the "assistant" context. This
     * changes the button's own Action object, so the tag stays on it for any later launch.
     */
    public void openAssistantAction(CommandSuggestion cs) {
        if (cs != null && cs.button != null && cs.button.getAction() != null) {
            String defaultTitle = cs.button.getButtonText();
            Action action = cs.button.getAction();
            action.setActionContext("assistant");
            ActionLauncher.launch(mActivity, action, defaultTitle);

            AnalyticsTracker.trackSuggestion(cs);
        }
    }

    /**
     * link must be non-null. A non-empty title is added to the URL as a "title" query parameter
     * and stored back into link.url. The link object itself therefore changes, and the tracked
     * link already carries the title.
     */
    public void openUrlCard(LinkModel link, String analyticsKey) {

        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED) || StringUtils.isEmpty(link.url)) {
            return;
        }

        if (StringUtils.isNotEmpty(link.title)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("title", link.title);
            link.url = QueryParamUtil.addParams(link.url, params);
        }

        AnalyticsTracker.trackLinkOpen(link, analyticsKey);
        mActivity.startActivity(DeeplinkHandler.createUntrackedUriIntent(mActivity, Uri.parse(link.url)));
    }

    /**
     * item must be non-null, and a missing action ends the tap before the session check. The
     * launch uses an empty default title. The open request, if any, is sent with no analytics key,
     * so dispatchRequest records nothing under "notifications"; the tap is tracked separately.
     */
    public void onInboxItemTap(AssistantInboxItem item) {

        if (item.action == null) {
            return;
        }

        if (!mEventQueue.isAllowed(EventQueue.SESSION_REQUIRED)) {
            return;
        }

        String defaultTitle = "";
        ActionLauncher.launch(mActivity, item.action, defaultTitle);

        if (item.openRequest != null) {
            dispatchRequest(item.openRequest, null, Type.INBOX_NOTIFICATION);
        }

        AnalyticsTracker.trackInboxItem(item, "ADV:AssistantInbox:Item:tap");
    }

    public void openTodos() {
        Map<String, String> params = new HashMap<>();
        params.put("title", mActivity.getString(R.string.todo));
        String url = DeepLinkRequestFactory.buildUrl(Route.RouteType.TODOS, params);
        Intent deepLinkIntent = DeeplinkHandler.createUntrackedUriIntent(mActivity, Uri.parse(url));
        mActivity.startActivity(deepLinkIntent);
    }

    /**
     * Receives the id of a content card after one of its buttons has been answered.
     */
    public interface ActionListener {
        void onLinkSelected(String itemId);
    }
}
