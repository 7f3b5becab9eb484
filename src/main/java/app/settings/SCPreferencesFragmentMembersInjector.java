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
public final class SCPreferencesFragmentMembersInjector implements MembersInjector<SCPreferencesFragment> {
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mEventQueue")
  public static void injectEventQueue(SCPreferencesFragment instance, EventQueue eventQueue) {
    instance.mEventQueue = eventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mAdminService")
  public static void injectAdminService(SCPreferencesFragment instance, AdminService adminService) {
    instance.mAdminService = adminService;
  }

  /**
   * Direct field writes require these fields to stay visible to this package.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.SCPreferencesFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(SCPreferencesFragment instance,
      ProgramRepository programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
