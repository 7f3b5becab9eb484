/*
 * Dagger members injector for FeedWebViewActivity. It holds one provider for FeedRepositoryImpl,
 * and each injectMembers call takes an instance from it and stores it on the activity. The static
 * create and injectMFeedRepository methods let generated components either build the injector or
 * set the field directly.
 */
package app.activity;

import com.weldatra.advodroid.activity.FeedWebViewActivity;

import app.feed.repository.FeedRepositoryImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FeedWebViewActivity_MembersInjector implements MembersInjector<FeedWebViewActivity> {
    private final Provider<FeedRepositoryImpl> mFeedRepositoryProvider;

    public FeedWebViewActivity_MembersInjector(
            Provider<FeedRepositoryImpl> mFeedRepositoryProvider) {
        this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    }

    public static MembersInjector<FeedWebViewActivity> create(
            Provider<FeedRepositoryImpl> mFeedRepositoryProvider) {
        return new FeedWebViewActivity_MembersInjector(mFeedRepositoryProvider);
    }

    @Override
    public void injectMembers(FeedWebViewActivity instance) {
        // Calls get() on each injection, so every activity receives whatever instance the provider
        // hands out at that moment.
        injectMFeedRepository(instance, mFeedRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.activity.FeedWebViewActivity.mFeedRepository")
    public static void injectMFeedRepository(FeedWebViewActivity instance, FeedRepositoryImpl mFeedRepository) {
        // Writes the activity field directly from another package, so feedRepository has to stay
        // public for this to compile.
        instance.feedRepository = mFeedRepository;
    }
}
