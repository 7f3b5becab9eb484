/*
 * Fills the two injected fields of ContentViewedJob from javax.inject providers for Dagger.
 * injectMembers asks each provider for a value on every call, feedRepository first and
 * userActionService second, and hands each value to a static setter that writes the job's public
 * field directly.
 */
package app.jobs.useraction;

import api2.ContentApiService;
import app.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ContentViewedJobMembersInjector implements MembersInjector<ContentViewedJob> {
  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<ContentApiService> mUserActionServiceProvider;

  /**
   * Keeps the providers only; no value is requested until injectMembers runs.
   */
  public ContentViewedJobMembersInjector(
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<ContentApiService> mUserActionServiceProvider) {
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
  }

  public static MembersInjector<ContentViewedJob> create(
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<ContentApiService> mUserActionServiceProvider) {
    return new ContentViewedJobMembersInjector(mFeedRepositoryProvider, mUserActionServiceProvider);
  }

  /**
   * Overwrites both fields each time, so a second call on the same job replaces the services set
   * earlier.
   */
  @Override
  public void injectMembers(ContentViewedJob instance) {
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
    injectUserActionService(instance, mUserActionServiceProvider.get());
  }


  /**
   * The static setters need no injector instance and assign the job's public fields straight.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ContentViewedJob.mFeedRepository")
  public static void injectFeedRepository(ContentViewedJob instance, FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ContentViewedJob.mUserActionService")
  public static void injectUserActionService(ContentViewedJob instance,
      ContentApiService mUserActionService) {
    instance.userActionService = mUserActionService;
  }
}
