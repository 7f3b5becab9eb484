package remote;

import android.content.res.Resources;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApi;
import app.injection.ProgramStatePreferences;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * The profile side's server calls, each as a Single that sends its request on subscribe: the
 * member's submission summary, a profile's recent posts and a profile's submitted posts. Images
 * are asked for at the screen's width.
 */
public class RemoteFeedDataSource {

    public final ContentApi api;

    public RemoteFeedDataSource(ContentApi api) {
        this.api = api;
    }

    public Single<SubmitSummaryResponse> getSubmitSummary() {
        return Single.create(emitter -> api.getSubmitSummary(ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getCurrentUserId(), emitter::onSuccess, errorTo(emitter)));
    }

    /** The first page of the profile's posts. */
    public Single<List<Feed>> getFeedForWidth(String profileId) {
        return Single.create(emitter -> api.getProfileFeed(profileId, "1", screenWidth(),
                response -> emitter.onSuccess(feedsOf(response)), errorTo(emitter)));
    }

    /** The newest posts the profile submitted. */
    public Single<List<Feed>> getContentFeed(String profileId) {
        return Single.create(emitter -> api.getSubmittedFeed(ProgramStatePreferences.getSessionId(), profileId,
                ProgramStatePreferences.getCurrentUserId(), null, null, screenWidth(),
                response -> emitter.onSuccess(feedsOf(response)), errorTo(emitter)));
    }

    private static List<Feed> feedsOf(FeedResponse response) {
        return response != null && response.getFeedItems() != null ? response.getFeedItems() : new ArrayList<>();
    }

    private static String screenWidth() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    private static ApiErrorCallback errorTo(SingleEmitter<?> emitter) {
        return new ApiErrorCallback() {
            @Override
            public void onError(ApiError error) {
                emitter.tryOnError(error);
            }
        };
    }
}
