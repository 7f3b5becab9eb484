/*
 * Fills the four injectable fields of a FeedItemActions instance: event queue, feed action
 * repository, cache manager and API job handler. Each Provider is kept at construction and queried
 * only when injectMembers runs, so every injection takes whatever that provider yields at that
 * moment. injectMembers calls the static per-field setters in a fixed order, and those setters can
 * also be called on their own to set a single field.
 */
package com.weldatra.advodroid.activityfeed.ui;

import com.weldatra.advodroid.cache.CacheManager;

import app.feed.repository.FeedActions;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import jobs.ApiJobManagerHandler;

import com.weldatra.advodroid.util.EventQueue;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActionBottomBarClickHandlerMembersInjector implements MembersInjector<FeedItemActions> {
  // Providers are held instead of values, so no dependency is obtained until injection time.
  private final Provider<EventQueue> mEventQueueProvider;

  private final Provider<FeedActions> mFeedsActionRepositoryProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider;

  public ActionBottomBarClickHandlerMembersInjector(
      Provider<EventQueue> mEventQueueProvider,
      Provider<FeedActions> mFeedsActionRepositoryProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider) {
    this.mEventQueueProvider = mEventQueueProvider;
    this.mFeedsActionRepositoryProvider = mFeedsActionRepositoryProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
  }

  public static MembersInjector<FeedItemActions> create(
      Provider<EventQueue> mEventQueueProvider,
      Provider<FeedActions> mFeedsActionRepositoryProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider) {
    // Static factory equal to the constructor, typed as the MembersInjector interface.
    return new ActionBottomBarClickHandlerMembersInjector(mEventQueueProvider, mFeedsActionRepositoryProvider, mCacheManagerProvider, mApiJobManagerHandlerProvider);
  }

  @Override
  public void injectMembers(FeedItemActions instance) {
    // Each get() is evaluated right before its field is assigned, so a provider that throws leaves
    // earlier fields set and later ones untouched.
    injectMEventQueue(instance, mEventQueueProvider.get());
    injectMFeedsActionRepository(instance, mFeedsActionRepositoryProvider.get());
    injectMCacheManager(instance, mCacheManagerProvider.get());
    injectMApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
  }


  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.ui.ActionBottomBarClickHandler.mEventQueue")
  public static void injectMEventQueue(FeedItemActions instance, EventQueue mEventQueue) {
    // Writes the field directly, so the target fields must be reachable from this package; the
    // value, null included, is stored as given.
    instance.mEventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.ui.ActionBottomBarClickHandler.mFeedsActionRepository")
  public static void injectMFeedsActionRepository(FeedItemActions instance,
      FeedActions mFeedsActionRepository) {
    instance.mFeedsActionRepository = mFeedsActionRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.ui.ActionBottomBarClickHandler.mCacheManager")
  public static void injectMCacheManager(FeedItemActions instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.ui.ActionBottomBarClickHandler.mApiJobManagerHandler")
  public static void injectMApiJobManagerHandler(FeedItemActions instance,
      ApiJobManagerHandler mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }
}
