package app.activity;

import com.weldatra.advodroid.activity.FeedWebViewActivity;

import app.feed.repository.FeedRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FeedWebViewActivity_MembersInjector implements MembersInjector<FeedWebViewActivity> {
    /**
     * Dagger assigns the field directly, so mFeedRepository must stay non-private and keep this
     * name.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.activity.FeedWebViewActivity.mFeedRepository")
    public static void injectMFeedRepository(FeedWebViewActivity instance, FeedRepositoryImpl mFeedRepository) {
        instance.mFeedRepository = mFeedRepository;
    }
}
