/*
 * Fills the two injected fields of a SliderImageActivity from providers. injectMembers fetches one
 * value from each provider per call, the cache manager first and the feed repository second. It
 * passes each value to a static setter that assigns the field directly. The setters take the value
 * as an argument, so they work without an injector instance.
 */
package app.hilt.activity;

import app.feed.repository.FeedRepositoryImpl;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customviews.SliderImageActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SliderImageActivity_MembersInjector implements MembersInjector<SliderImageActivity> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<FeedRepositoryImpl> feedRepositoryProvider;

  public SliderImageActivity_MembersInjector(Provider<CacheManager> cacheManagerProvider,
      Provider<FeedRepositoryImpl> feedRepositoryProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public void injectMembers(SliderImageActivity instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SliderImageActivity.mCacheManager")
  public static void injectCacheManager(SliderImageActivity instance, CacheManager cacheManager) {
    // Assigning from this package needs the target field to be public in SliderImageActivity.
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customviews.SliderImageActivity.mFeedRepository")
  public static void injectFeedRepository(SliderImageActivity instance,
      FeedRepositoryImpl feedRepository) {
    instance.mFeedRepository = feedRepository;
  }
}
