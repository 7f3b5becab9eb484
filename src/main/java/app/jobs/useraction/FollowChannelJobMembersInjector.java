/*
 * Fills the two injected fields of FollowChannelJob from javax.inject providers for Dagger.
 * injectMembers fetches one value from each provider per call, channelRepository first and then
 * userActionService. Each value goes to a static setter that assigns the job's public field.
 */
package app.jobs.useraction;

import api2.ContentApiService;
import channel.ChannelRepository2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FollowChannelJobMembersInjector implements MembersInjector<FollowChannelJob> {
  private final Provider<ChannelRepository2> mChannelRepositoryProvider;

  private final Provider<ContentApiService> mUserActionServiceProvider;

  /**
   * Only stores the providers; values are fetched later, in injectMembers.
   */
  public FollowChannelJobMembersInjector(
      Provider<ChannelRepository2> mChannelRepositoryProvider,
      Provider<ContentApiService> mUserActionServiceProvider) {
    this.mChannelRepositoryProvider = mChannelRepositoryProvider;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
  }

  public static MembersInjector<FollowChannelJob> create(
      Provider<ChannelRepository2> mChannelRepositoryProvider,
      Provider<ContentApiService> mUserActionServiceProvider) {
    return new FollowChannelJobMembersInjector(mChannelRepositoryProvider, mUserActionServiceProvider);
  }

  /**
   * Runs once per call and overwrites any services already set on the job.
   */
  @Override
  public void injectMembers(FollowChannelJob instance) {
    injectChannelRepository(instance, mChannelRepositoryProvider.get());
    injectUserActionService(instance, mUserActionServiceProvider.get());
  }


  /**
   * Static, so it works without an injector instance; each setter assigns a single public field.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.FollowChannelJob.mChannelRepository")
  public static void injectChannelRepository(FollowChannelJob instance,
      ChannelRepository2 mChannelRepository) {
    instance.channelRepository = mChannelRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.FollowChannelJob.mUserActionService")
  public static void injectUserActionService(FollowChannelJob instance,
      ContentApiService mUserActionService) {
    instance.userActionService = mUserActionService;
  }
}
