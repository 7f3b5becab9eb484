/*
 * Fills four fields of a BottomSheetOverFlowMenu from providers. injectMembers takes one value
 * from each provider per call, in a fixed order: job handler, cache manager, event queue, then
 * content API. It passes each value to a static setter. The fields actually written are
 * sessionStore, cacheManager, permissionChecker and eventTracker, in that order.
 */
package app.hilt.fragment;

import api2.ContentApi;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import jobs.ApiJobManagerHandler;

@DaggerGenerated
@QualifierMetadata
public final class BottomSheetOverFlowMenu_MembersInjector implements MembersInjector<BottomSheetOverFlowMenu> {
  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<EventQueue> eventQueueProvider;

  private final Provider<ContentApi> contentServiceProvider;

  public BottomSheetOverFlowMenu_MembersInjector(
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<EventQueue> eventQueueProvider,
      Provider<ContentApi> contentServiceProvider) {
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public void injectMembers(BottomSheetOverFlowMenu instance) {
    // The providers are called in sequence, so if one get throws, the fields after it stay unset.
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectContentService(instance, contentServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(BottomSheetOverFlowMenu instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    // The handler is stored in the fragment's sessionStore field.
    instance.sessionStore = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.mCacheManager")
  public static void injectCacheManager(BottomSheetOverFlowMenu instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.mEventQueue")
  public static void injectEventQueue(BottomSheetOverFlowMenu instance, EventQueue eventQueue) {
    // The EventQueue is stored in the fragment's permissionChecker field.
    instance.permissionChecker = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu.mContentService")
  public static void injectContentService(BottomSheetOverFlowMenu instance,
      ContentApi contentService) {
    // The ContentApi is stored in the fragment's eventTracker field.
    instance.eventTracker = contentService;
  }
}
