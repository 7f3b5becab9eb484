/*
 * Dagger members injector for QuestionCard. It holds one Provider for each injected field, and on
 * each injectMembers call it asks each provider for a value and writes it into the card, the feed
 * repository before the job-manager handler. The static methods each assign a single field and can
 * be called directly with a ready value. They do no null check, so a null value is stored as is.
 */
package app.feed.card;

import jobs.ApiJobManagerHandler;
import app.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class QuestionCardInjector implements MembersInjector<QuestionCard> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  public QuestionCardInjector(Provider<FeedRepository> feedRepositoryProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
  }

  @Override
  public void injectMembers(QuestionCard instance) {
    // Providers are asked again on every call, so whether two cards share one instance depends on
    // the provider bindings.
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel.mFeedRepository")
  public static void injectFeedRepository(QuestionCard instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(QuestionCard instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }
}
