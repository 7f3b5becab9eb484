/*
 * Fills the three injected fields of SubmitAnswerJob from javax.inject providers for Dagger. These
 * are the ContentApiService used for regular answers, the AuthApi used for onboarding answers and
 * the FeedRepository that removes answered questions. injectMembers takes one value from each
 * provider per call, in that order, and passes it to a static setter that assigns the matching
 * public field.
 */
package app.jobs.useraction;

import api2.AuthApi;
import api2.ContentApiService;
import app.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SubmitAnswerJobMembersInjector implements MembersInjector<SubmitAnswerJob> {
  private final Provider<ContentApiService> mUserActionServiceProvider;

  private final Provider<AuthApi> mAuthenticationServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public SubmitAnswerJobMembersInjector(
      Provider<ContentApiService> mUserActionServiceProvider,
      Provider<AuthApi> mAuthenticationServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  public static MembersInjector<SubmitAnswerJob> create(
      Provider<ContentApiService> mUserActionServiceProvider,
      Provider<AuthApi> mAuthenticationServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    return new SubmitAnswerJobMembersInjector(mUserActionServiceProvider, mAuthenticationServiceProvider, mFeedRepositoryProvider);
  }

  /**
   * Each call overwrites all three fields with values just requested from the providers.
   */
  @Override
  public void injectMembers(SubmitAnswerJob instance) {
    injectUserActionService(instance, mUserActionServiceProvider.get());
    injectAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }


  /**
   * Each setter writes a single public field and is static, so it works without an injector
   * instance.
   */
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
