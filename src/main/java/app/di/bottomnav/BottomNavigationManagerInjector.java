/*
 * Dagger members injector for BottomNavigationManager. injectMembers has an empty body, so the
 * feature flag manager and the program repository are set only when callers use the two static
 * helpers. Each helper assigns its value straight into the matching field of the instance it is
 * given.
 */
package app.di.bottomnav;

import app.cache.FeatureFlagManager;
import app.cache.ProgramRepository;

import com.weldatra.advodroid.bottomnav.BottomNavigationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BottomNavigationManagerInjector
    implements MembersInjector<BottomNavigationManager> {
  @Override
  public void injectMembers(BottomNavigationManager instance) {
  }

  @InjectedFieldSignature("com.weldatra.advodroid.bottomnav.BottomNavigationManager.featureFlagCacheManager")
  public static void injectFeatureFlagCacheManager(BottomNavigationManager instance,
      FeatureFlagManager featureFlagCacheManager) {
    // Plain field assignment, so a later call replaces the earlier value.
    instance.featureFlagCacheManager = featureFlagCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.bottomnav.BottomNavigationManager.programDataCacheManager")
  public static void injectProgramDataCacheManager(BottomNavigationManager instance,
      ProgramRepository programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }
}
