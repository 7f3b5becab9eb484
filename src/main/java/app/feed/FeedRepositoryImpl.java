/*
 * Serves feed and profile data by combining a local store with a remote source. Reads, saves and
 * deletes of a stored profile go to the local side, while submission summaries, recent activity
 * and channel feeds start from the remote side and are mapped into card or follow-button lists.
 * The submission path chains the remote summary, then the stored profile, whose user role decides
 * whether drafts are listed. Most Single results subscribe on io and deliver on the Android main
 * thread; getActivities sets no scheduler.
 */
package app.feed;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.shortlist.FeedCardViewModel;
import app.feed.shortlist.FeedItemMapper;
import app.feed2.FeedHelper;
import app.model.UserRole;
import binding.FollowButtonHelper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import profile.ProfileData;

import activity.ActivityItem;
import activity.ActivityResponse;
import activity.ProfileItem;

import local.LocalDataSource;

import remote.RemoteFeedDataSource;

import text.StringUtils;

/**
 * The unchecked warnings come from helpers below returning raw SingleSource, which flatMap accepts
 * and casts, so a helper emitting the wrong type is not caught at compile time.
 */
@Singleton
@SuppressWarnings("unchecked")
public class FeedRepositoryImpl implements FeedRepository {

    public final LocalDataSource localDataSource;
    public final RemoteFeedDataSource remoteDataSource;

    @Inject
    public FeedRepositoryImpl(
            LocalDataSource localDataSource,
            RemoteFeedDataSource remoteDataSource
    ) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public LiveData<ProfileData> observeFeed(String id) {
        return localDataSource.observeFeed(id);
    }

    @Override
    public Single<HashMap<AppConstants.ContentListType, List<FeedCardViewModel>>> getSubmissionSummary(String feedSourceId) {
        // The remote call gets no scheduler here; subscribeOn inside loadSubmissions only moves
        // the later local read and mapping onto io, unless the remote source schedules itself.
        return remoteDataSource.getSubmitSummary()
                .flatMap(submitSummaryResponse -> loadSubmissions(feedSourceId, submitSummaryResponse));
    }

    @Override
    public Single<List<FeedCardViewModel>> getRecentActivity(String feedSourceId) {
        // Each remote Feed becomes a RECENT card tagged with source "recent_activity".
        return remoteDataSource.getFeedForWidth(feedSourceId)
                .flatMap(feed -> toRecentActivity(feed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteFeed(String feedSourceId) {
        return localDataSource.deleteFeed(feedSourceId);
    }

    @Override
    public Completable saveFeed(ProfileData profileData) {
        return localDataSource.saveFeed(profileData);
    }

    @Override
    public Single<ProfileData> getFeed(String feedSourceId) {
        return localDataSource.getFeed(feedSourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ProfileData> getFeedForShare(String feedSourceId) {
        // The stored profile's sourceId is overwritten before delivery; setFeedSource decides
        // which id wins.
        return localDataSource.getFeedForShare(feedSourceId)
                .map(feedData -> setFeedSource(feedSourceId, feedData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<ProfileItem>> getActivities(String feedSourceId, int type, String duration, String filter) {
        // The local source takes duration and filter before type, so the arguments are reordered;
        // without a scheduler the query runs wherever the caller subscribes.
        return localDataSource.getActivities(feedSourceId, duration, filter, type)
                .flatMap(activityResponse -> mapActivities(activityResponse));
    }

    @Override
    public Single<List<FollowButtonHelper>> getFeedsByChannel(String id) {
        // Only the first returned feed becomes follow buttons; an empty result gives an empty
        // list.
        return remoteDataSource.getContentFeed(id)
                .flatMap(feeds -> toFeedSingle(id, feeds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SingleSource toRecentActivity(List<Feed> feed) {
        return Single.just(toFeedItems(feed,
                AppConstants.ContentListType.RECENT, "recent_activity"));
    }

    /**
     * Fills the given map in place and emits that same map. DRAFT is put only when the profile has
     * a user whose role is not limited; otherwise the key is absent rather than empty, so
     * get(DRAFT) returns null. The other four lists are always put, tagged "submission".
     */
    private SingleSource putSubmissionLists(HashMap<AppConstants.ContentListType, List<FeedCardViewModel>> feedCardItems, SubmitSummaryResponse response, ProfileData feedData) {
        if (feedData.getUser() != null) {
            UserRole role = UserRole.Companion.fromApiValue(feedData.getUser().getRole());

            if (!UserRole.Companion.isLimitedRole(role)) {
                feedCardItems.put(AppConstants.ContentListType.DRAFT, toFeedItems(
                        response.getDrafts(), AppConstants.ContentListType.DRAFT, "submission"));
            }
        }
        feedCardItems.put(AppConstants.ContentListType.PUBLISHED, toFeedItems(
                response.getPublished(), AppConstants.ContentListType.PUBLISHED, "submission"));
        feedCardItems.put(AppConstants.ContentListType.PENDING, toFeedItems(
                response.getPending(), AppConstants.ContentListType.PENDING, "submission"));
        feedCardItems.put(AppConstants.ContentListType.ARCHIVED, toFeedItems(
                response.getArchived(), AppConstants.ContentListType.ARCHIVED, "submission"));
        feedCardItems.put(AppConstants.ContentListType.SCHEDULED, toFeedItems(
                response.getScheduled(), AppConstants.ContentListType.SCHEDULED, "submission"));

        return Single.just(feedCardItems);
    }


    /**
     * Feeds must be non-null; with three feeds, only feeds.get(0) is prepared for forUser and the
     * other two are ignored.
     */
    public static SingleSource toFeedSingle(String forUser, List<Feed> feeds) {
        if (!feeds.isEmpty()) {
            return Single.just(FeedHelper.INSTANCE.prepareFeed(feeds.get(0), forUser));
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    public final List<FeedCardViewModel> toFeedItems(
            List<Feed> feedItems, AppConstants.ContentListType contentType, String source) {
        return FeedItemMapper.buildFeedItems(feedItems, contentType, source);
    }

    /**
     * A null or empty summary short-circuits to a map with no keys and skips the local read. The
     * map is created once per call, so resubscribing the returned Single refills the same map.
     */
    public final Single<HashMap<AppConstants.ContentListType, List<FeedCardViewModel>>> fetchSubmissionSummary(SubmitSummaryResponse submitSummaryResponse, String source) {
        final HashMap<AppConstants.ContentListType, List<FeedCardViewModel>> feedCardItems = new HashMap<>();

        // Falls back to an empty profile so the non-draft lists are still filled in
        return submitSummaryResponse == null
                || submitSummaryResponse.isSummaryResponseEmpty()
                ? Single.<HashMap<AppConstants.ContentListType, List<FeedCardViewModel>>>just(feedCardItems)
                :
                localDataSource.getFeedOrEmpty(source)
                .switchIfEmpty(Single.just(new ProfileData()))
                .flatMap(feedData -> putSubmissionLists(feedCardItems, submitSummaryResponse, feedData));
    }

    private SingleSource<HashMap<AppConstants.ContentListType, List<FeedCardViewModel>>> loadSubmissions(
            String id, SubmitSummaryResponse submitSummaryResponse) {

        // Scheduling lives here, so fetchSubmissionSummary applies no scheduler of its own when
        // called directly.
        return fetchSubmissionSummary(submitSummaryResponse, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A non-blank user id wins: user id "u7" with feedSourceId "f1" gives "u7", a blank user id
     * gives "f1". Mutates and returns the same profile.
     */
    public static ProfileData setFeedSource(String feedSourceId, ProfileData feedData) {
        if (feedData.getUser() != null && StringUtils.isNotBlank(feedData.getUser().getId())) {
            feedData.setSourceId(feedData.getUser().getId());
        } else {
            feedData.setSourceId(feedSourceId);
        }

        return feedData;
    }

    public static SingleSource mapActivities(ActivityResponse activityResponse) {
                // Single.create defers the mapping to subscription and repeats it per subscriber.
                return Single.create(emitter -> emitActivities(activityResponse, emitter));
    }

    /**
     * Emits the page's items; with a null or empty list it emits an empty list, so that the last
     * page completes too. A null followed flag counts as not followed.
     */
    public static void emitActivities(ActivityResponse activityResponse, SingleEmitter emitter) {
        if (activityResponse.getItems() != null && !activityResponse.getItems().isEmpty()) {
            List<ProfileItem> profileItems = new ArrayList<>();

            for (ActivityItem item : activityResponse.getItems()) {
                // intValue is called on the id, so each item needs a non-null id.
                ProfileItem profileItem = new ProfileItem(item.getId().intValue(), item.isFollowed() != null ? item.isFollowed() : false);
                profileItem.setActivity(item);

                profileItems.add(profileItem);
            }

            emitter.onSuccess(profileItems);
        } else {
            emitter.onSuccess(new ArrayList<ProfileItem>());
        }
    }

}
