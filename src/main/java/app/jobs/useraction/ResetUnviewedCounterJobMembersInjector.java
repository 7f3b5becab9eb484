/*
 * Fills the single injected field of ResetUnviewedCounterJob, feedActivityService, from a
 * javax.inject provider for Dagger. injectMembers asks the provider for a value on each call and
 * assigns it through a static setter that needs no injector instance.
 */
package app.jobs.useraction;

import api2.FeedApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ResetUnviewedCounterJobMembersInjector implements MembersInjector<ResetUnviewedCounterJob> {
  private final Provider<FeedApi> mFeedActivityServiceProvider;

  public ResetUnviewedCounterJobMembersInjector(
      Provider<FeedApi> mFeedActivityServiceProvider) {
    this.mFeedActivityServiceProvider = mFeedActivityServiceProvider;
  }

  public static MembersInjector<ResetUnviewedCounterJob> create(
      Provider<FeedApi> mFeedActivityServiceProvider) {
    return new ResetUnviewedCounterJobMembersInjector(mFeedActivityServiceProvider);
  }

  /**
   * Overwrites the field every time it runs.
   */
  @Override
  public void injectMembers(ResetUnviewedCounterJob instance) {
    injectFeedActivityService(instance, mFeedActivityServiceProvider.get());
  }


  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.ResetUnviewedCounterJob.mFeedActivityService")
  public static void injectFeedActivityService(ResetUnviewedCounterJob instance,
      FeedApi mFeedActivityService) {
    instance.feedActivityService = mFeedActivityService;
  }
}
