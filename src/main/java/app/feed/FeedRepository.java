/*
 * Declares the feed data operations callers rely on: observing, reading, saving and deleting a
 * stored profile, loading submission lists grouped by content type, recent activity, pages of
 * activities and channel feeds, all returned as LiveData or RxJava types.
 */
package app.feed;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.AppConstants;

import app.feed.shortlist.FeedCardViewModel;
import binding.FollowButtonHelper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import profile.ProfileData;

import activity.ProfileItem;

public interface FeedRepository {

    LiveData<ProfileData> observeFeed(String feedSourceId);

    Single<HashMap<AppConstants.ContentListType, List<FeedCardViewModel>>> getSubmissionSummary(String id);

    Single<List<FeedCardViewModel>> getRecentActivity(String id);

    Completable deleteFeed(String id);

    Single<ProfileData> getFeed(String id);

    Single<ProfileData> getFeedForShare(String id);

    Single<List<ProfileItem>> getActivities(String feedSourceId, int type, String duration, String filter);

    Completable saveFeed(ProfileData profileData);

    Single<List<FollowButtonHelper>> getFeedsByChannel(String id);

}
