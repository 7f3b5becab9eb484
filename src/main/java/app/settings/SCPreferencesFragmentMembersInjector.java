package app.settings;

import api2.AdminService;

import app.cache.ProgramRepository;

import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SCPreferencesFragmentMembersInjector implements MembersInjector<PreferencesFragment> {
  /**
   * The signature names mEventQueue of SCPreferencesFragment, but the value is written to
   * eventQueue here.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mEventQueue")
  public static void injectEventQueue(PreferencesFragment instance, EventQueue eventQueue) {
    instance.eventQueue = eventQueue;
  }

  /**
   * Recorded as mAdminService, but stored in adminService.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mAdminService")
  public static void injectAdminService(PreferencesFragment instance, AdminService adminService) {
    instance.adminService = adminService;
  }

  /**
   * Direct field writes require these fields to stay visible to this package.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(PreferencesFragment instance,
      ProgramRepository programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }
}
