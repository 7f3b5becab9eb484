/*
 * Implements MembersInjector for CustomTabBroadcastReceiver, filling five of its fields from
 * providers stored at construction. injectMembers calls get on each provider once per injection
 * and writes the results through the static inject methods in a fixed order: job manager handler,
 * event queue, feed repository, cache manager, then the global CompositeDisposable. Each static
 * method can also be called alone to set a single field.
 */
package app.customtabs;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import app.feed.repository.FeedRepository;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class CustomTabReceiverMembersInjector implements MembersInjector<CustomTabBroadcastReceiver> {
  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  private final Provider<EventQueue> mEventQueueProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<CompositeDisposable> mGlobalCompositeDisposableProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public CustomTabReceiverMembersInjector(
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<EventQueue> mEventQueueProvider,
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.mEventQueueProvider = mEventQueueProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mGlobalCompositeDisposableProvider = mGlobalCompositeDisposableProvider;
  }

  /**
   * A static factory that builds the same injector as the constructor, taking its arguments in the
   * same order.
   */
  public static MembersInjector<CustomTabBroadcastReceiver> create(
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<EventQueue> mEventQueueProvider,
      Provider<FeedRepository> mFeedRepositoryProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<CompositeDisposable> mGlobalCompositeDisposableProvider) {
    return new CustomTabReceiverMembersInjector(apiJobManagerHandlerProvider, mEventQueueProvider, mFeedRepositoryProvider, mCacheManagerProvider, mGlobalCompositeDisposableProvider);
  }

  @Override
  public void injectMembers(CustomTabBroadcastReceiver instance) {
    // Calls get on each provider for every injection. Whether the same instance comes back each
    // time depends on how that provider is bound.
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectMEventQueue(instance, mEventQueueProvider.get());
    injectMFeedRepository(instance, mFeedRepositoryProvider.get());
    injectMCacheManager(instance, mCacheManagerProvider.get());
    injectMGlobalCompositeDisposable(instance, mGlobalCompositeDisposableProvider.get());
  }

  /**
   * Each static setter assigns straight to the receiver's field, so these fields must be
   * accessible from this class.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(CustomTabBroadcastReceiver instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mEventQueue")
  public static void injectMEventQueue(CustomTabBroadcastReceiver instance, EventQueue mEventQueue) {
    instance.mEventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mFeedRepository")
  public static void injectMFeedRepository(CustomTabBroadcastReceiver instance, FeedRepository mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mCacheManager")
  public static void injectMCacheManager(CustomTabBroadcastReceiver instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mGlobalCompositeDisposable")
  public static void injectMGlobalCompositeDisposable(CustomTabBroadcastReceiver instance,
      CompositeDisposable mGlobalCompositeDisposable) {
    instance.mGlobalCompositeDisposable = mGlobalCompositeDisposable;
  }
}
