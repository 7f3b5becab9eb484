/*
 * Dagger members injector for LauncherActivity that holds two providers; injectMembers takes a
 * value from each and writes it through the matching static method, the program data helper first
 * and the ProgramRepository second.
 */
package app.activity;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.cache.ProgramRepository;

@QualifierMetadata
@DaggerGenerated
public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<ProgramDataHelper> programDataHelperProvider;

  /**
   * Supplies the ProgramRepository that injectProgramDataCacheManager stores in
   * mProgramDataCacheManager.
   */
  private final Provider<ProgramRepository> programDataCacheManagerProvider;

  public LauncherActivityMembersInjector(
      Provider<ProgramDataHelper> programDataHelperProvider,
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    this.programDataHelperProvider = programDataHelperProvider;
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<ProgramDataHelper> programDataHelperProvider,
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    // Builds an injector over the given providers; get() is not called until injectMembers runs.
    return new LauncherActivityMembersInjector(programDataHelperProvider, programDataCacheManagerProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    injectProgramDataHelper(instance, programDataHelperProvider.get());
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.LauncherActivity.mProgramDataHelper")
  public static void injectProgramDataHelper(LauncherActivity instance,
      ProgramDataHelper programDataHelper) {
    // Direct field write, so mProgramDataHelper must be public to this class in another package.
    instance.mProgramDataHelper = programDataHelper;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.LauncherActivity.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(LauncherActivity instance,
      ProgramRepository programDataCacheManager) {
    // Can also be called alone with a ProgramRepository already in hand, bypassing the provider.
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
