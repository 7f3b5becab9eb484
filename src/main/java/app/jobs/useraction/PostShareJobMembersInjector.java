/*
 * Fills three fields of PostShareJob from javax.inject providers for Dagger: a FeedActions, a
 * CacheManager and a ContentApiService. injectMembers asks each provider for one value per call,
 * in that order, and passes it to a static setter. The FeedActions value lands in the job's
 * feedsActionRepository field, although the provider and the setter argument are named
 * feedRepository.
 */
package app.jobs.useraction;

import api2.ContentApiService;
import app.feed.repository.FeedActions;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PostShareJobMembersInjector implements MembersInjector<PostShareJob> {
  /**
   * Supplies the FeedActions that ends up in PostShareJob.feedsActionRepository.
   */
  private final Provider<FeedActions> feedRepositoryProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ContentApiService> userActionServiceProvider;

  public PostShareJobMembersInjector(
      Provider<FeedActions> feedRepositoryProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ContentApiService> userActionServiceProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.userActionServiceProvider = userActionServiceProvider;
  }

  /**
   * Gives the same result as the constructor, as a static factory.
   */
  public static MembersInjector<PostShareJob> create(
      Provider<FeedActions> feedRepositoryProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ContentApiService> userActionServiceProvider) {
    return new PostShareJobMembersInjector(feedRepositoryProvider, mCacheManagerProvider, userActionServiceProvider);
  }

  /**
   * Each call fetches provider values again and overwrites all three fields.
   */
  @Override
  public void injectMembers(PostShareJob instance) {
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectUserActionService(instance, userActionServiceProvider.get());
  }


  /**
   * Each setter assigns one public field and needs no injector instance.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.PostShareJob.feedRepository")
  public static void injectFeedRepository(PostShareJob instance, FeedActions feedRepository) {
    instance.feedsActionRepository = feedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.PostShareJob.mCacheManager")
  public static void injectCacheManager(PostShareJob instance, CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.PostShareJob.userActionService")
  public static void injectUserActionService(PostShareJob instance,
      ContentApiService userActionService) {
    instance.userActionService = userActionService;
  }
}
