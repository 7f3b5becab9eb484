/*
 * Dagger members injector for SwitchProgramEventHandler. injectMembers has an empty body, so the
 * admin service, cache manager and programs repository are set only through the three static
 * helpers. Each helper writes one field directly on the given instance, so the helpers can be
 * called in any order and do not depend on one another.
 */
package app.di.events;

import api2.AdminService;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.program.repository.ProgramsRepository;

@DaggerGenerated
@QualifierMetadata
public final class SwitchProgramEventHandlerInjector
    implements MembersInjector<SwitchProgramEventHandler> {
  @Override
  public void injectMembers(SwitchProgramEventHandler instance) {
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler.mAdminService")
  public static void injectMAdminService(SwitchProgramEventHandler instance,
      AdminService adminService) {
    instance.mAdminService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler.mCacheManager")
  public static void injectMCacheManager(SwitchProgramEventHandler instance,
      CacheManager cacheManager) {
    // The cache manager arrives as an injected instance here, not through the static
    // CacheManager.instance.
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler.mProgramsRepository")
  public static void injectMProgramsRepository(SwitchProgramEventHandler instance,
      ProgramsRepository programsRepository) {
    instance.mProgramsRepository = programsRepository;
  }
}
