/*
 * Injects six dependencies into a MultitenantProgamListActivity. injectMembers draws one value
 * from each provider in a fixed order (error handler, admin service, job manager handler, cache
 * manager, event queue, programs repository) and hands each value to its own static setter. Each
 * setter writes one public activity field directly. Because the setters are static, generated
 * component code can call them one at a time without an instance of this class.
 */
package app.login.programlist;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import api2.AdminService;

import app.program.repository.ProgramRepositoryImpl;

import com.weldatra.advodroid.util.EventQueue;

import errors.ErrorHandler;

import jobs.ApiJobManagerHandler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MultitenantProgramListMembersInjector implements MembersInjector<MultitenantProgamListActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches fresh from them.
   * Whether a fetch returns a shared instance depends on the binding's scope.
   */
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<AdminService> adminServiceProvider;
  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<EventQueue> eventQueueProvider;
  /**
   * Typed to the concrete ProgramRepositoryImpl, so the binding graph must offer that class itself
   * as a key.
   */
  private final Provider<ProgramRepositoryImpl> programsRepositoryProvider;

  public MultitenantProgramListMembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AdminService> adminServiceProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<EventQueue> eventQueueProvider,
      Provider<ProgramRepositoryImpl> programsRepositoryProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.adminServiceProvider = adminServiceProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  @Override
  public void injectMembers(MultitenantProgamListActivity instance) {
    // The calls run in sequence, so if one provider throws, the fields after it in this list stay
    // unset on the instance.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAdminService(instance, adminServiceProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectEventQueue(instance, eventQueueProvider.get());
    injectProgramsRepository(instance, programsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.errorHandler")
  public static void injectErrorHandler(MultitenantProgamListActivity instance,
      ErrorHandler errorHandler) {
    // No null check here: whatever the provider returned is written as-is.
    instance.authManager = errorHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.mAdminService")
  public static void injectAdminService(MultitenantProgamListActivity instance,
      AdminService mAdminService) {
    instance.analyticsTracker = mAdminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(MultitenantProgamListActivity instance,
      ApiJobManagerHandler mApiJobManagerHandler) {
    instance.apiJobManagerHandler = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.mCacheManager")
  public static void injectCacheManager(MultitenantProgamListActivity instance,
      CacheManager mCacheManager) {
    // All setters assign across packages, so every target field on the activity must be public.
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.mEventQueue")
  public static void injectEventQueue(MultitenantProgamListActivity instance,
      EventQueue mEventQueue) {
    instance.eventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity.mProgramsDataRepository")
  public static void injectProgramsRepository(MultitenantProgamListActivity instance,
      ProgramRepositoryImpl mProgramsRepository) {
    instance.programsRepository = mProgramsRepository;
  }
}
