/*
 * Fills the four injected fields of FeedsFragment from Dagger providers. create builds an injector
 * from the providers. Each injectMembers call pulls one instance from every provider and passes it
 * to a static setter that assigns the matching public field. Because the setters are public and
 * static, code can set a single field without building an injector.
 */
package ixretra;

import jobs.ApiJobManagerHandler;
import app.cache.FeedCacheStore;
import app.feed.repository.FeedRepository;

import com.weldatra.advodroid.util.helpers.ProgramDataHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FeedsFragmentMembersInjector implements MembersInjector<FeedsFragment> {
  /**
   * Providers are kept rather than instances, so every injectMembers call asks each one again;
   * whether that returns a new or a shared object depends on how the binding is scoped.
   */
  private final Provider<ApiJobManagerHandler> jobManagerProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedCacheStore> feedsCacheManagerProvider;

  private final Provider<ProgramDataHelper> programDataHelperProvider;

  public FeedsFragmentMembersInjector(
      Provider<ApiJobManagerHandler> jobManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedCacheStore> feedsCacheManagerProvider,
      Provider<ProgramDataHelper> programDataHelperProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedsCacheManagerProvider = feedsCacheManagerProvider;
    this.programDataHelperProvider = programDataHelperProvider;
  }

  public static MembersInjector<FeedsFragment> create(
      Provider<ApiJobManagerHandler> jobManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedCacheStore> feedsCacheManagerProvider,
      Provider<ProgramDataHelper> programDataHelperProvider) {
    return new FeedsFragmentMembersInjector(jobManagerProvider, feedRepositoryProvider, feedsCacheManagerProvider, programDataHelperProvider);
  }

  @Override
  public void injectMembers(FeedsFragment instance) {
    // No setter reads another field, so the order of these four calls carries no dependency.
    injectJobManager(instance, jobManagerProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectFeedsCacheManager(instance, feedsCacheManagerProvider.get());
    injectProgramDataHelper(instance, programDataHelperProvider.get());
  }

  /**
   * The annotation names the injected field for Dagger's metadata; the method itself only assigns
   * the field.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mApiJobManagerHandler")
  public static void injectJobManager(FeedsFragment instance, ApiJobManagerHandler jobManager) {
    instance.mApiJobManagerHandler = jobManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mFeedRepository")
  public static void injectFeedRepository(FeedsFragment instance, FeedRepository feedRepository) {
    instance.mFeedRepository = feedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mFeedsCacheManager")
  public static void injectFeedsCacheManager(FeedsFragment instance,
      FeedCacheStore feedsCacheManager) {
    instance.mFeedsCacheManager = feedsCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mProgramDataHelper")
  public static void injectProgramDataHelper(FeedsFragment instance,
      ProgramDataHelper programDataHelper) {
    instance.mProgramDataHelper = programDataHelper;
  }
}
