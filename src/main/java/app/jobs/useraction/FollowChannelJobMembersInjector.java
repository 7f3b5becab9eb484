package app.jobs.useraction;

import api2.ContentApiService;
import channel.ChannelRepository2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Dagger setters for the transient fields of FollowChannelJob. The annotation names differ from
 * the fields actually assigned.
 */
@QualifierMetadata
@DaggerGenerated
public final class FollowChannelJobMembersInjector implements MembersInjector<FollowChannelJob> {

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
