package app.job;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;

import app.feed2.FeedHelper;
import app.injection.ProgramStatePreferences;

import logging.Logger;

import queue.RequestBuilder2;

import io.reactivex.CompletableSource;

import javax.inject.Inject;

import job.Job;
import job.JobConfig;

import app.feed.repository.FeedActions;

/**
 * Job used to fetch a {@link Feed} object and store it through the repository
 */
public class FetchFeedItemJob extends Job {

    /**
     * Transient so it is not persisted with the job; it is re-injected in onRun.
     */
    @Inject
    public transient FeedActions mFeedRepository;

    public String feedId;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String shareUrl;

    /**
     * Stores only plain strings so the job can be restored; the feed itself is fetched at run
     * time.
     */
    public FetchFeedItemJob(String id, String title, String subtitle, String imageUrl, String shareUrl) {
        super(new RequestBuilder2(JobConfig.DEFAULT_PRIORITY)
                .requireNetwork());

        this.feedId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
    }

    /**
     * Initializes the feed item object {@link Feed} and saves it through the repository
     *
     * @param feedItem object
     * @return source that completes once the item is saved
     */
    private CompletableSource saveFeedItem(Feed feedItem) {
        feedItem.initializeFeedItem();
        FeedHelper.initFeed(feedItem, false, null, null, ProgramStatePreferences.getCurrentUserId());
        return mFeedRepository.editFeed(feedItem);
    }

    @Override
    public void onRun() {
        // Injection must happen before the repository is used, since a restored job has no
        // repository.
        WeldaTraApplication.entryPointFromApp().injectFetchFeedItemJob(this);

        // The custom tab opens only after the fetched item is saved; a failure in either step is
        // only logged.
        mFeedRepository.fetchFeed(feedId)
                .flatMapCompletable(feed -> saveFeedItem(feed))
                .subscribe(() -> openCustomTab(), (throwable) -> logRequestFailure(throwable));
    }


    /**
     * Passes the item's details on to {@link CustomTabBroadcastReceiver}
     */
    private void openCustomTab() {
        CustomTabBroadcastReceiver.launch(feedId, imageUrl, shareUrl, title, subtitle);
    }

    /**
     * Logs an error
     *
     * @param throwable object from Rx.
     */
    public static void logRequestFailure(Throwable throwable) {
        Logger.error("Request failed with %s", throwable.getLocalizedMessage());
    }
}
