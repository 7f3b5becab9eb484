/*
 * Dagger members injector that fills four MainActivity fields from four providers. injectMembers
 * calls get() on each provider in turn and passes the result to a static inject method, which
 * writes one field. The method names do not always match the fields they write, as the field
 * signatures show.
 */
package app.activity;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import app.drawable.BackgroundDrawableLoader;

@QualifierMetadata
@DaggerGenerated
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BackgroundDrawableLoader> drawableFactoryProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<EventQueue> eventQueueProvider;

  /**
   * Supplies an AnalyticsTracker, which injectRestrictionHandler stores in restrictionHandler.
   */
  private final Provider<AnalyticsTracker> restrictionHandlerProvider;

  public MainActivityMembersInjector(
      Provider<BackgroundDrawableLoader> drawableFactoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<EventQueue> eventQueueProvider,
      Provider<AnalyticsTracker> restrictionHandlerProvider) {
    this.drawableFactoryProvider = drawableFactoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.restrictionHandlerProvider = restrictionHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BackgroundDrawableLoader> drawableFactoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<EventQueue> eventQueueProvider,
      Provider<AnalyticsTracker> restrictionHandlerProvider) {
    // Static factory with the constructor's argument order.
    return new MainActivityMembersInjector(drawableFactoryProvider, cacheManagerProvider, eventQueueProvider, restrictionHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Order is drawable loader, cache manager, event queue, then tracker; a provider that throws
    // leaves the later fields unset.
    injectDrawableFactory(instance, drawableFactoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectRestrictionHandler(instance, restrictionHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.drawableFactory")
  public static void injectDrawableFactory(MainActivity instance,
      BackgroundDrawableLoader drawableFactory) {
    // Fields are written directly, so each must be public to this class in another package.
    instance.drawableFactory = drawableFactory;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.appCache")
  public static void injectCacheManager(MainActivity instance, CacheManager cacheManager) {
    // The CacheManager goes into appCache, not a field named after the method.
    instance.appCache = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.sessionStore")
  public static void injectEventQueue(MainActivity instance, EventQueue eventQueue) {
    // The EventQueue is stored in sessionStore.
    instance.sessionStore = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.MainActivity.restrictionHandler")
  public static void injectRestrictionHandler(MainActivity instance,
      AnalyticsTracker restrictionHandler) {
    instance.restrictionHandler = restrictionHandler;
  }
}
