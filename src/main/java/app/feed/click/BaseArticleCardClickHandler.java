/*
 * Handles taps on feed cards: opening a post, following or unfollowing a channel, launching button
 * and view-all actions, and going to a channel or the discover screen. Each handler holds the
 * activity, source id, base location, profile id and a CompositeDisposable supplied by its
 * creator, and its constructor fills four fields from the app's injection entry point. Opening a
 * post runs through openFeed. It filters out archived and draft posts, checks the network, and
 * asks the event queue whether an open can be processed. For cards with a visible image, it saves
 * that image on an io thread before openFeedAndTrack opens the post on the UI thread and records
 * analytics and a viewed job.
 */
package app.feed.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.PostNotPublishedEvent;
import com.weldatra.advodroid.events.SomethingWentWrongEvent;
import com.weldatra.advodroid.explore.DiscoverActivity;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import analytics.AnalyticsEvent;
import app.analytics.Analytics;
import app.analytics.AnalyticsTracker;
import analytics.ContentImageAnalytics;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import binding.FollowButtonHelper;

import channel.ChannelRepository2;

import org.greenrobot.eventbus.EventBus;

import jobs.ApiJobManagerHandler;

import app.injection.ProgramStatePreferences;

import app.analytics.AnalyticsEventTracker;

import app.jobs.useraction.ContentViewedJob;
import app.jobs.useraction.FollowChannelJob;

import feed2.ChannelCardModel;

import feed.nav.FeedOpenChecker;

import routing.DeepLinkRequestFactory;

import actions.ActionLauncher;

import logging.Logger;

import json.JsonUtils;

import text.StringUtils;

public class BaseArticleCardClickHandler {

    public final Activity activity;
    public final String sourceId;
    public final String baseLocation;
    public final String profileId;
    /**
     * Only a value other than DEFAULT changes the tracking location in openFeedAndTrack; the
     * list-type copy constructor sets it.
     */
    public AppConstants.ContentListType listMode;
    /**
     * Supplied by the creator. Background work started here, such as image saving and follow
     * updates, is added to it so it can be disposed together.
     */
    public final CompositeDisposable disposables;

    @Inject
    public EventQueue mEventQueue;
    @Inject
    public CacheManager mCacheManager;
    @Inject
    public ApiJobManagerHandler mApiJobManagerHandler;
    @Inject
    public ChannelRepository2 mChannelRepository;

    /**
     * Reads the profile id from ProgramStatePreferences once, at construction, so a later profile
     * change does not reach this handler.
     */
    public BaseArticleCardClickHandler(Activity activity, String sourceId, String baseLocation, CompositeDisposable disposable) {
        this(activity, sourceId, baseLocation, ProgramStatePreferences.getProfileId(), disposable);
    }

    public BaseArticleCardClickHandler(Activity activity, String sourceId, String baseLocation, String profileId,
                                CompositeDisposable disposables) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.baseLocation = baseLocation;
        this.listMode = AppConstants.ContentListType.DEFAULT;
        this.profileId = profileId;
        this.disposables = disposables;
        // Injection runs last, so the injected fields are still null while the assignments above
        // execute.
        WeldaTraApplication.entryPointFromApp().inject(this);
    }

    /**
     * Copies every value except the base location; the new handler shares the original's
     * disposables.
     */
    public BaseArticleCardClickHandler(BaseArticleCardClickHandler handler, String baseLocation) {
        this(handler.getActivity(), handler.getSourceId(), baseLocation, handler.getProfileId(), handler.disposables);
    }

    /**
     * Copies every value and switches the list mode, which openFeedAndTrack uses to report recent
     * activity or bookmarks.
     */
    public BaseArticleCardClickHandler(BaseArticleCardClickHandler handler, AppConstants.ContentListType listType) {
        this(handler.getActivity(), handler.getSourceId(), handler.getBaseLocation(), handler.getProfileId(), handler.disposables);
        this.listMode = listType;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getBaseLocation() {
        return baseLocation;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getProfileId() {
        return profileId;
    }

    /**
     * Does nothing when activity is null. Archived posts post an event instead of opening. Drafts
     * in progress reopen the submit screen with their attributes. Other posts open only when the
     * network is up and the event queue accepts an open. The feed and its attributes must be
     * non-null.
     */
    public void openFeed(View cardImageView, Feed feed, int position) {
        if(activity != null) {
            UIUtil.hideKeyboardFromActivity(activity);
            String publicationState = feed.getAttributes().getPublicationState();
            if (StringUtils.equals("archived", publicationState)) {
                EventBus.getDefault().post(new PostNotPublishedEvent(R.string.post_has_been_archived));
            } else {
                if (StringUtils.equals("draft_in_progress", publicationState)) {
                    Intent i = new Intent(activity, SubmitContentActivity.class);
                    i.putExtra("submit_content_type", feed.getAttributes().getContentType());
                    i.putExtra("submit_content_attributes", feed.getAttributes());
                    activity.startActivity(i);
                } else {
                    if (ConnectivityUtil.isNetworkAvailable(activity, true, false)) {
                        if (mEventQueue.canProcess(EventQueue.EVENT_TYPE_OPEN)) {
                            mCacheManager.removeString(feed.getAttributes().getId());
                            // Stays empty for activities other than the three checked here.
                            String location = "";
                            if (activity instanceof MainActivity) {
                                location = ((MainActivity) activity).getCurrentTabId();
                            } else if (activity instanceof ChannelFeedActivity) {
                                location = "channel";
                            } else if (activity instanceof DeepLinkingActivity) {
                                location = "DEEPLINK_VIEW";
                            }
                            // Notes always take the direct path, whatever the card image view
                            // shows.
                            if (feed.getAttributes().getContentType() == ContentType.NOTE) {
                                openFeedAndTrack(location, position, feed);
                            } else if (cardImageView != null && cardImageView.getVisibility() == View.VISIBLE) {
                                // Copied into a local that is never reassigned so the lambda can
                                // capture it, since location is reassigned above.
                                String finalLocation = location;
                                // The cast assumes the visible card view is an ImageView. The
                                // drawable is read on the calling thread before the io work
                                // starts.
                                Drawable bitmap = ((ImageView) cardImageView).getDrawable();
                                // Saves the drawable and stores its URL on the post's attributes
                                // on an io thread, then switches back to the UI thread to open and
                                // track. If saving fails, the error is logged and the post is not
                                // opened.
                                disposables.add(Completable.fromAction(() -> setFeedBackgroundImage(bitmap, feed))
                                        .subscribeOn(Schedulers.io()).subscribe(() -> activity.runOnUiThread(() -> onFeedOpened(finalLocation, position, feed)), Logger::logError));
                            } else {
                                openFeedAndTrack(location, position, feed);
                            }
                        }
                    }
                }
            }
        }
    }

    private void setFeedBackgroundImage(Drawable bitmap, Feed feed) {
        String imageUrl = UIUtil.saveDrawableAndGetUrl(activity, bitmap, feed.getFeedItemId());
        feed.getAttributes().setBackgroundImageUri(imageUrl);
    }

    /**
     * Only this image path adds the welcome video and content image tracking; the direct
     * openFeedAndTrack calls skip it.
     */
    private void onFeedOpened(String finalLocation, int position, Feed feed) {
        openFeedAndTrack(finalLocation, position, feed);
        if(StringUtils.equalsIgnoreCase(feed.getType(), "welcome_video")) {
            AnalyticsEventTracker.track("ADV:WelcomeVideo:Play:tap");
        } else if(StringUtils.equalsIgnoreCase(feed.getType(), "content_image")) {
            ContentImageAnalytics.track(feed, position);
        }
    }

    /**
     * Example: with listMode RECENT and baseLocation equal to the profile type for profileId,
     * trackLocation becomes recent_activity and the event location becomes the recent-activity
     * type for that profile. With listMode DEFAULT, both stay equal to baseLocation.
     */
    public final void openFeedAndTrack(String location, int position, Feed feed) {
        String trackLocation = baseLocation;

        if(listMode != AppConstants.ContentListType.DEFAULT &&
                StringUtils.equalsIgnoreCase(baseLocation, AnalyticsEventTracker.profileTypeFor(profileId))) {
            if (listMode == AppConstants.ContentListType.RECENT) {
                trackLocation = "recent_activity";
            } else if (listMode == AppConstants.ContentListType.BOOKMARK) {
                trackLocation = "bookmarks";
            }
        }

        // Analytics and the viewed job run only when FeedOpenChecker reports that the post was
        // opened.
        if (FeedOpenChecker.openFeed(
                activity,
                location,
                position,
                feed,
                sourceId,
                feed.getIsCurrentlyFeatured(),
                profileId,
                trackLocation,
                0)) {
            // Maps the tracking location back to an event location; when no list override applied,
            // both equal baseLocation.
            String eventLocation = baseLocation;
            if (!StringUtils.equalsIgnoreCase(trackLocation, eventLocation)) {
                if (StringUtils.equalsIgnoreCase(trackLocation, "recent_activity")) {
                    eventLocation = AnalyticsEventTracker.recentActivityTypeFor(profileId);
                } else if (StringUtils.equalsIgnoreCase(trackLocation, "bookmarks")) {
                    eventLocation = "personal_profile_bookmark";
                }
            }

            AnalyticsEvent hfEvent = new AnalyticsEvent(eventLocation,
                    "ADV:ContentCard:tap",
                    feed.getId(),
                    feed.getFeedItemId(),
                    sourceId,
                    null,
                    String.valueOf(position),
                    profileId, feed.isFeatured());
            Analytics.track(hfEvent);

            // A viewed job is queued only for published posts not yet marked viewed, and the post
            // is serialized to JSON for the job.
            if (!feed.getAttributes().getIsViewed() &&
                    StringUtils.equals(feed.getAttributes().getPublicationState(), "published")) {
                mApiJobManagerHandler.getJobManager()
                        .addJob(new ContentViewedJob(ProgramStatePreferences.getCurrentUserId(),
                                ProgramStatePreferences.getSessionId(),
                                feed.getId(),
                                feed.getFeedItemId(),
                                JsonUtils.toJson(feed),
                                String.valueOf(position), baseLocation, profileId, sourceId));
            }
        }
    }

    /**
     * Content messages that are neither archived nor drafts open a single-item deep link screen
     * instead of going through openFeed; all other cards use openFeed.
     */
    public void onFeedItemClick(View view, Feed feed, int position) {
        if (StringUtils.equals("content_message", feed.getType())) {
            String publicationState = feed.getAttributes().getPublicationState();
            if (StringUtils.equals("archived", publicationState)) {
                EventBus.getDefault().post(new PostNotPublishedEvent(R.string.post_has_been_archived));
            } else if (StringUtils.equals("draft_in_progress", publicationState)) {
                openFeed(view, feed, position);
            } else {
                getActivity().startActivity(DeepLinkingSingleFeedItemActivity.createIntent(getActivity(), feed, baseLocation));
            }
        } else {
            openFeed(view, feed, position);
        }
    }

    /**
     * Flips the following flag and adjusts the follower count on the model at once, before any
     * background work. It then animates the icon, records the change in the channel repository on
     * an io thread, and queues a FollowChannelJob carrying the analytics event. Example: following
     * a channel with 10 followers sets the count to 11 and names the event follow.
     */
    public void onFollowClick(View cardView, ChannelCardModel channelCardModel) {
        // Captured before the flip; every later step relies on it, so !isSubscribed is the new
        // state.
        final boolean isSubscribed=channelCardModel.isFollowing();
        channelCardModel.setFollowing(!isSubscribed);
        AnalyticsEvent event = new AnalyticsEvent(channelCardModel.getTrackingLocation(),channelCardModel.getTrackingPosition());
        event.setContentType(channelCardModel.getTrackingContentType());
        event.setProfileId(channelCardModel.getProfileId());
        if(isSubscribed){
            channelCardModel.setFollowerCount2(channelCardModel.getFollowerCount()-1);
            event.setEventName("ADV:ChannelCard:unfollow");
        }else {
            channelCardModel.setFollowerCount2(channelCardModel.getFollowerCount()+1);
            event.setEventName("ADV:ChannelCard:follow");
        }

        // The cast assumes cardView is an ImageView whenever the model supports the follow
        // animation.
        if(channelCardModel instanceof FollowButtonHelper){
            ((FollowButtonHelper) channelCardModel).animateFollowIcon((ImageView) cardView, channelCardModel.isFollowing());
        }

        // The repository write and the queued job run independently. onFollowDone does nothing,
        // and a failed write is only logged, so the model stays flipped.
        disposables.add(Completable.fromAction(() -> updateSubscription(channelCardModel,isSubscribed))
                .subscribeOn(Schedulers.io()).subscribe(() -> onFollowDone(), Logger::logError));
        mApiJobManagerHandler.getJobManager()
                .addJob(new FollowChannelJob(channelCardModel.getFeed().getAttributes().getSubjectId(),
                        ProgramStatePreferences.getSessionId(),
                        ProgramStatePreferences.getCurrentUserId(), !isSubscribed,false,event));
    }

    /**
     * Runs the same steps as onFollowClick without the icon animation, for callers that have no
     * view.
     */
    public void onFollowClickNoView(ChannelCardModel channelCardModel) {
        final boolean isSubscribed = channelCardModel.isFollowing();
        channelCardModel.setFollowing(!isSubscribed);
        AnalyticsEvent event = new AnalyticsEvent(channelCardModel.getTrackingLocation(),channelCardModel.getTrackingPosition());
        event.setContentType(channelCardModel.getTrackingContentType());
        event.setProfileId(channelCardModel.getProfileId());
        if(isSubscribed){
            channelCardModel.setFollowerCount2(channelCardModel.getFollowerCount()-1);
            event.setEventName("ADV:ChannelCard:unfollow");
        }else {
            channelCardModel.setFollowerCount2(channelCardModel.getFollowerCount()+1);
            event.setEventName("ADV:ChannelCard:follow");
        }

        disposables.add(Completable.fromAction(() -> updateSubscriptionInBackground(channelCardModel, isSubscribed))
                .subscribeOn(Schedulers.io()).subscribe(() -> onUnfollowDone(), Logger::logError));
        mApiJobManagerHandler.getJobManager()
                .addJob(new FollowChannelJob(channelCardModel.getFeed().getAttributes().getSubjectId(),
                        ProgramStatePreferences.getSessionId(),
                        ProgramStatePreferences.getCurrentUserId(), !isSubscribed,false,event));
    }

    /**
     * Empty completion callbacks for the background subscription updates.
     */
    public static void onFollowDone() {
        // No action from here
    }

    public static void onUnfollowDone() {
        // No action from here
    }

    /**
     * Stores the new follow state, which is the negation of the state before the tap.
     */
    private void updateSubscription(ChannelCardModel channelCardModel,boolean isSubscribed) {
        mChannelRepository.setChannelFollowed(channelCardModel.getFeed().getAttributes().getSubjectId(),!isSubscribed);
    }

    private void updateSubscriptionInBackground(ChannelCardModel channelCardModel,boolean isSubscribed) {
        mChannelRepository.setChannelFollowed(channelCardModel.getFeed().getAttributes().getSubjectId(),!isSubscribed);
    }

    /**
     * Launches only when the button has an action and the event queue accepts an open. Navigation
     * actions pass their navigation title, which must be non-null or requireNonNull throws. The
     * button's tracking context is merged into trackParams, overwriting equal keys, so the
     * caller's map is changed.
     */
    public void handleButtonAction(Context context, ApiButtonModel button, int position, Map<String, String> trackParams) {
        if (button.getAction() != null && EventQueue.getInstance().canProcess(EventQueue.EVENT_TYPE_OPEN)) {
            String title = null;
            Action action = button.getAction();
            if (button.getAction().isNavigationAction()) {
                title = Objects.requireNonNull(button.getAction().navigation).title;
            }
            ActionLauncher.launch(context, action, title);
            trackParams.putAll(button.getTrackingContext());
            AnalyticsTracker.trackAtPosition(position, trackParams, "ADV:AssistantExplore:Service:tap");
        }
    }

    /**
     * Nothing happens unless the feed, its attributes and its action are all present and the event
     * queue accepts an open.
     */
    public void handleViewAllCommands(Context context, Feed feed, Map<String, String> trackParams, String trackingEvent) {
        if (feed != null && feed.getAttributes() != null && feed.getAttributes().getAction() != null) {

            if (EventQueue.getInstance().canProcess(EventQueue.EVENT_TYPE_OPEN)) {
                if (feed.getAttributes() != null && feed.getAttributes().getAction() != null) {
                    ActionLauncher.launch(context, feed.getAttributes().getAction(), "");
                } else {
                    Intent homeIntent = DeeplinkHandler.createIntentForUri(context, Uri.parse(DeepLinkRequestFactory.homeTabUrl(String.valueOf(AppConstants.HomeTab.EXPLORE.ordinal()))));
                    context.startActivity(homeIntent);
                }
                String eventName = "ADV:Assistant:ViewAllCommands:tap";
                // The integrations event name is used only when trackingEvent is exactly
                // "channel"; contentEquals throws if trackingEvent is null.
                if ("channel".contentEquals(trackingEvent)) {
                    eventName = "ADV:Assistant:ViewAllIntegrations:tap";
                }
                AnalyticsEventTracker.builder()
                        .putAll(trackParams)
                        .track(eventName);
            }
        }
    }

    /**
     * Checks the NAVIGATE event type rather than OPEN. An empty subject id posts a
     * something-went-wrong event instead of navigating.
     */
    public void openChannel(Context context, ChannelCardModel model) {
        if (!EventQueue.getInstance().canProcess(EventQueue.EVENT_TYPE_NAVIGATE)) return;

        String id = model.getFeed().getAttributes().getSubjectId();
        if (StringUtils.isNotEmpty(id)) {
            String url = DeepLinkRequestFactory.createChannelDeepLink(id);
            AnalyticsEvent event = new AnalyticsEvent(model.getTrackingLocation(), model.getTrackingPosition());
            event.setProfileId(profileId);
            event.setContentType(model.getTrackingContentType());
            // Models that support the follow animation are tracked as carousel channels and others
            // as channel cards, and the location gets a home prefix when tracked.
            event.setEventName(model instanceof FollowButtonHelper? "ADV:ChannelCarousel:Channel:tap"
                    : "ADV:ChannelCard:Channel:tap");
            Analytics.trackWithLocationPrefix(event, "home - ");

            Intent i = DeeplinkHandler.createIntent(context);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } else {
            EventBus.getDefault().post(new SomethingWentWrongEvent());
        }
    }

    /**
     * Tracks the tap with the location prefixed by "home - " and the channel type sent as the
     * position, then opens the discover screen.
     */
    public void openDiscover(Context context, String location, String channelType) {
        if (!EventQueue.getInstance().canProcess(EventQueue.EVENT_TYPE_NAVIGATE)) return;

        AnalyticsEventTracker.Builder builder = AnalyticsEventTracker.builder();
        builder.put("location", "home - " + location);
        builder.put("position", channelType);
        builder.put("profile_id", profileId);
        builder.build().send("ADV:ViewAllFeed:tap");
        Intent intent = new Intent(context, DiscoverActivity.class);
        context.startActivity(intent);
    }
}
