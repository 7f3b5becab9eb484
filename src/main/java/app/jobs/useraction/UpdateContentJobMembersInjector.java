/*
 * Dagger members injector that fills UpdateContentJob's five public dependency fields from their
 * providers.
 */
package app.jobs.useraction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.config.di.ConfigurationReader;
import app.feed.repository.FeedActions;
import app.feed.repository.FeedRepository;

import api2.ContentApi2;

import jobs.ApiJobManagerHandler;

@DaggerGenerated
@QualifierMetadata
public final class UpdateContentJobMembersInjector implements MembersInjector<UpdateContentJob> {
  /**
   * There is one provider per injected field: content API, feed repository, job manager handler,
   * configuration reader and feed actions.
   */
  private final Provider<ContentApi2> submitContentServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  private final Provider<ConfigurationReader> configurationReaderProvider;

  private final Provider<FeedActions> feedsActionRepositoryProvider;

  /**
   * Keeps the providers without calling them; values are requested only in injectMembers.
   */
  public UpdateContentJobMembersInjector(
      Provider<ContentApi2> submitContentServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<ConfigurationReader> configurationReaderProvider,
      Provider<FeedActions> feedsActionRepositoryProvider) {
    this.submitContentServiceProvider = submitContentServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.configurationReaderProvider = configurationReaderProvider;
    this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;
  }

  @Override
  public void injectMembers(UpdateContentJob instance) {
    injectSubmitContentService(instance, submitContentServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectConfigurationReader(instance, configurationReaderProvider.get());
    injectFeedsActionRepository(instance, feedsActionRepositoryProvider.get());
  }

  /**
   * Each static setter assigns one public field directly, which is why the job's fields cannot be
   * private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.mSubmitContentService")
  public static void injectSubmitContentService(UpdateContentJob instance,
      ContentApi2 mSubmitContentService) {
    instance.submitContentService = mSubmitContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.mFeedRepository")
  public static void injectFeedRepository(UpdateContentJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }

  /**
   * UpdateContentJob uses this handler only in resubmit, when a failure snackbar's retry action
   * queues a new job.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(UpdateContentJob instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }

  /**
   * UpdateContentJob passes this reader to every publishContent and submitByType call.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.configurationReader")
  public static void injectConfigurationReader(UpdateContentJob instance,
      ConfigurationReader configurationReader) {
    instance.configurationReader = configurationReader;
  }

  /**
   * UpdateContentJob uses this repository to store the edited feed at the end of its save step.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateContentJob.feedsActionRepository")
  public static void injectFeedsActionRepository(UpdateContentJob instance,
      FeedActions feedsActionRepository) {
    instance.feedsActionRepository = feedsActionRepository;
  }
}
