package app.jobs.useraction;

import api2.AuthApi;
import api2.ContentApiService;
import app.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Dagger setters for the three transient services of SubmitAnswerJob. Each signature names an
 * m-prefixed field that differs from the field assigned, so a rename must update both.
 */
@QualifierMetadata
@DaggerGenerated
public final class SubmitAnswerJobMembersInjector implements MembersInjector<SubmitAnswerJob> {

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitAnswerJob.mUserActionService")
  public static void injectUserActionService(SubmitAnswerJob instance,
      ContentApiService mUserActionService) {
    instance.userActionService = mUserActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitAnswerJob.mAuthenticationService")
  public static void injectAuthenticationService(SubmitAnswerJob instance,
      AuthApi mAuthenticationService) {
    instance.authenticationService = mAuthenticationService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitAnswerJob.mFeedRepository")
  public static void injectFeedRepository(SubmitAnswerJob instance, FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
