/*
 * Dagger members injector that copies an AdminService and a FeedRepository from its providers into
 * an UpdateProgramMemberShipJob's public fields.
 */
package app.jobs.useraction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import api2.AdminService;

import app.feed.repository.FeedRepository;

@DaggerGenerated
@QualifierMetadata
public final class UpdateProgramMemberShipJobMembersInjector implements MembersInjector<UpdateProgramMemberShipJob> {
  private final Provider<AdminService> mAdminServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public UpdateProgramMemberShipJobMembersInjector(
      Provider<AdminService> mAdminServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mAdminServiceProvider = mAdminServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  @Override
  public void injectMembers(UpdateProgramMemberShipJob instance) {
    injectAdminService(instance, mAdminServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  /**
   * Direct field writes keep these setters usable on their own and require the job's fields to
   * stay non-private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob.mAdminService")
  public static void injectAdminService(UpdateProgramMemberShipJob instance,
      AdminService mAdminService) {
    instance.adminService = mAdminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UpdateProgramMemberShipJob.mFeedRepository")
  public static void injectFeedRepository(UpdateProgramMemberShipJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
