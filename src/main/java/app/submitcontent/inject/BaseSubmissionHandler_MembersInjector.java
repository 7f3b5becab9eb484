/*
 * Fills eight fields of a BaseSubmissionHandler from providers: a cache manager, application
 * database, configuration reader, channel manager, event queue, API job manager handler,
 * ContentApi2 service and FeedActions repository. create only stores the providers; each
 * injectMembers call asks every provider for a value and passes it to the matching static inject
 * method, which writes the field directly. Those fields must therefore stay accessible from this
 * class, which sits in a different package from the handler. The static methods can also be called
 * one at a time to set a single field.
 */
package app.submitcontent.inject;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.util.EventQueue;

import api2.ContentApi2;

import app.cache.ChannelManager;
import app.config.di.ConfigurationReader;
import app.feed.repository.FeedActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class BaseSubmissionHandler_MembersInjector implements MembersInjector<BaseSubmissionHandler> {
  @Override
  public void injectMembers(BaseSubmissionHandler instance) {
    // The cache manager is set first and the rest follow in the order of these calls. Each
    // provider is queried afresh on every injectMembers call, so whether two handlers share an
    // instance depends on how that provider is bound.
    injectCacheManager(instance, cacheManagerProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectConfigurationReader(instance, configurationReaderProvider.get());
    injectChannelManager(instance, channelManagerProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectSubmitContentService(instance, submitContentServiceProvider.get());
    // Last step; only after it returns are all eight fields set, so handler code using them must
    // run after injection.
    injectFeedsActionRepository(instance, feedsActionRepositoryProvider.get());
  }

  /**
   * Builds the injector without querying any provider. The argument order must match the private
   * constructor's parameters, since all eight share the Provider type shape and a swap of
   * same-typed ones would not fail to compile.
   */
  public static MembersInjector<BaseSubmissionHandler> create(
      Provider<CacheManager> cacheManagerProvider, Provider<ApplicationDataBase> appDatabaseProvider,
      Provider<ConfigurationReader> configurationReaderProvider,
      Provider<ChannelManager> channelManagerProvider, Provider<EventQueue> eventQueueProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<ContentApi2> submitContentServiceProvider,
      Provider<FeedActions> feedsActionRepositoryProvider) {  
    return new BaseSubmissionHandler_MembersInjector(cacheManagerProvider, appDatabaseProvider, configurationReaderProvider, channelManagerProvider, eventQueueProvider, apiJobManagerHandlerProvider, submitContentServiceProvider, feedsActionRepositoryProvider);
  }

  /**
   * Writes the given value as is, null included, replacing any earlier value.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.appDatabase")
  public static void injectAppDatabase(BaseSubmissionHandler instance,
      ApplicationDataBase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.configurationReader")
  public static void injectConfigurationReader(BaseSubmissionHandler instance,
      ConfigurationReader configurationReader) {
    instance.configurationReader = configurationReader;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.channelManager")
  public static void injectChannelManager(BaseSubmissionHandler instance,
      ChannelManager channelManager) {
    instance.channelManager = channelManager;
  }

  /**
   * The target field keeps its m prefix while the method name drops it.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.mEventQueue")
  public static void injectEventQueue(BaseSubmissionHandler instance, EventQueue eventQueue) {
    instance.mEventQueue = eventQueue;
  }

  /**
   * Here the parameter keeps the m prefix too, matching the field.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(BaseSubmissionHandler instance,
      ApiJobManagerHandler mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }

  /**
   * The ContentApi2 value lands in the field named submitContentService.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.submitContentService")
  public static void injectSubmitContentService(BaseSubmissionHandler instance,
      ContentApi2 submitContentService) {
    instance.submitContentService = submitContentService;
  }

  /**
   * The FeedActions value lands in the field named feedsActionRepository.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.feedsActionRepository")
  public static void injectFeedsActionRepository(BaseSubmissionHandler instance,
      FeedActions feedsActionRepository) {
    instance.feedsActionRepository = feedsActionRepository;
  }

  /**
   * Declared last among the inject methods but called first by injectMembers.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler.cacheManager")
  public static void injectCacheManager(BaseSubmissionHandler instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  /**
   * One provider per injected field, fixed at construction and never replaced.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ApplicationDataBase> appDatabaseProvider;

  private final Provider<ConfigurationReader> configurationReaderProvider;

  private final Provider<ChannelManager> channelManagerProvider;

  private final Provider<EventQueue> eventQueueProvider;

  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  private final Provider<ContentApi2> submitContentServiceProvider;

  private final Provider<FeedActions> feedsActionRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private BaseSubmissionHandler_MembersInjector(Provider<CacheManager> cacheManagerProvider,
      Provider<ApplicationDataBase> appDatabaseProvider,
      Provider<ConfigurationReader> configurationReaderProvider,
      Provider<ChannelManager> channelManagerProvider, Provider<EventQueue> eventQueueProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<ContentApi2> submitContentServiceProvider,
      Provider<FeedActions> feedsActionRepositoryProvider) {  
    this.cacheManagerProvider = cacheManagerProvider;  
    this.appDatabaseProvider = appDatabaseProvider;  
    this.configurationReaderProvider = configurationReaderProvider;  
    this.channelManagerProvider = channelManagerProvider;  
    this.eventQueueProvider = eventQueueProvider;  
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;  
    this.submitContentServiceProvider = submitContentServiceProvider;  
    this.feedsActionRepositoryProvider = feedsActionRepositoryProvider;  
  }
}
