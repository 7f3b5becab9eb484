/*
 * Dagger members injector that copies a ContentApiService and a FeedRepository from its providers
 * into a LikeContentJob's public fields.
 */
package app.jobs.useraction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.feed.repository.FeedRepository;

import api2.ContentApiService;

@DaggerGenerated
@QualifierMetadata
public final class LikeContentJobMembersInjector implements MembersInjector<LikeContentJob> {
  private final Provider<ContentApiService> mUserActionServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public LikeContentJobMembersInjector(
      Provider<ContentApiService> mUserActionServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  @Override
  public void injectMembers(LikeContentJob instance) {
    injectUserActionService(instance, mUserActionServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  /**
   * Static setters write one field each directly, which needs the target fields to be non-private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.LikeContentJob.mUserActionService")
  public static void injectUserActionService(LikeContentJob instance,
      ContentApiService mUserActionService) {
    instance.userActionService = mUserActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.LikeContentJob.mFeedRepository")
  public static void injectFeedRepository(LikeContentJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
