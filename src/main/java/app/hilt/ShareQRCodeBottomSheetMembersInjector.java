/*
 * Fills ShareQRCodeBottomSheet's repository field: injectMembers takes a value from the provider
 * on each call and assigns it through the static helper, which accepts any repository passed in.
 */
package app.hilt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.ProgramRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ShareQRCodeBottomSheetMembersInjector implements MembersInjector<ShareQRCodeBottomSheet> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  public ShareQRCodeBottomSheetMembersInjector(Provider<ProgramRepository> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public void injectMembers(ShareQRCodeBottomSheet instance) {
    injectProgramDataCacheManager(instance, programRepositoryProvider.get());
  }

  /**
   * The annotation names the target field; the helper assigns it directly, so the field must be
   * reachable from this package.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.qrcode.ShareQRCodeBottomSheet.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(ShareQRCodeBottomSheet instance,
      ProgramRepository programRepository) {
    instance.mProgramDataCacheManager = programRepository;
  }
}
