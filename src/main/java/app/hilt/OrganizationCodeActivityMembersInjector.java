/*
 * Fills OrganizationCodeActivity's repository field. injectMembers asks the provider for a value
 * on each call and hands it to the static helper. The helper does a plain field assignment and can
 * also be called directly with a repository already in hand.
 */
package app.hilt;

import com.weldatra.advodroid.qrcode.OrganizationCodeActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.ProgramRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OrganizationCodeActivityMembersInjector implements MembersInjector<OrganizationCodeActivity> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  public OrganizationCodeActivityMembersInjector(Provider<ProgramRepository> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public void injectMembers(OrganizationCodeActivity instance) {
    injectProgramDataCacheManager(instance, programRepositoryProvider.get());
  }

  /**
   * The annotation records which field this helper writes.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.qrcode.OrganizationCodeActivity.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(OrganizationCodeActivity instance,
      ProgramRepository programRepository) {
    instance.mProgramDataCacheManager = programRepository;
  }
}
