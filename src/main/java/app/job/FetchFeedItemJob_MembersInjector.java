/*
 * Sets the FeedActions field of a FetchFeedItemJob from a provider: create wraps the provider, and
 * each injectMembers call fetches one instance and hands it to the static injectFeedRepository,
 * which can also be called directly with a ready instance.
 */
package app.job;

import app.feed.repository.FeedActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FetchFeedItemJob_MembersInjector implements MembersInjector<FetchFeedItemJob> {
  @Override
  public void injectMembers(FetchFeedItemJob instance) {
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  public static MembersInjector<FetchFeedItemJob> create(Provider<FeedActions> feedRepositoryProvider) {
    return new FetchFeedItemJob_MembersInjector(feedRepositoryProvider);
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.misc.FetchFeedItemJob.mFeedRepository")
  public static void injectFeedRepository(FetchFeedItemJob instance, FeedActions feedRepository) {
    instance.mFeedRepository = feedRepository;
  }

  /**
   * Held for the injector's lifetime; get() is called once per injectMembers.
   */
  private final Provider<FeedActions> feedRepositoryProvider;

  private FetchFeedItemJob_MembersInjector(
      Provider<FeedActions> feedRepositoryProvider) {  
    this.feedRepositoryProvider = feedRepositoryProvider;  
  }
}
