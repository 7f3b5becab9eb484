/*
 * Dagger members injector for SCPreferencesFragment. It holds providers for EventQueue,
 * AdminService and ProgramRepository. injectMembers resolves each in that order and assigns it to
 * the matching field. The static per-field methods let a component inject a single dependency.
 */
package app.settings;

import api2.AdminService;

import app.cache.ProgramRepository;

import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SCPreferencesFragmentMembersInjector implements MembersInjector<SCPreferencesFragment> {
  /**
   * Providers are kept so each injection resolves dependencies at that moment, not when the
   * injector is built.
   */
  private final Provider<EventQueue> eventQueueProvider;

  private final Provider<AdminService> adminServiceProvider;

  private final Provider<ProgramRepository> programDataCacheManagerProvider;

  /**
   * Only stores the providers; no dependency is created here.
   */
  public SCPreferencesFragmentMembersInjector(
      Provider<EventQueue> eventQueueProvider,
      Provider<AdminService> adminServiceProvider,
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    this.eventQueueProvider = eventQueueProvider;
    this.adminServiceProvider = adminServiceProvider;
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  /**
   * Static counterpart of the constructor used by components.
   */
  public static MembersInjector<SCPreferencesFragment> create(
      Provider<EventQueue> eventQueueProvider,
      Provider<AdminService> adminServiceProvider,
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    return new SCPreferencesFragmentMembersInjector(eventQueueProvider, adminServiceProvider, programDataCacheManagerProvider);
  }

  @Override
  public void injectMembers(SCPreferencesFragment instance) {
    // Order of assignment: event queue, then admin service, then program repository.
    injectEventQueue(instance, eventQueueProvider.get());
    injectAdminService(instance, adminServiceProvider.get());
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mEventQueue")
  public static void injectEventQueue(SCPreferencesFragment instance, EventQueue eventQueue) {
    // Plain field assignment from this package; the provided value is stored unchanged.
    instance.mEventQueue = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mAdminService")
  public static void injectAdminService(SCPreferencesFragment instance, AdminService adminService) {
    instance.mAdminService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(SCPreferencesFragment instance,
      ProgramRepository programDataCacheManager) {
    // Sets the ProgramRepository field last.
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
