/*
 * Writes a ContentDeepLinkDialog's five injected fields from Dagger providers. The constructor, or
 * the static create with the same argument order, stores one provider per field. Each
 * injectMembers call then asks every provider once and hands the value to a static setter that
 * assigns the dialog's public field directly.
 */
package app.deeplink.routing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import api2.AdminService;
import api2.FeedApi;

import app.cache.ProgramRepository;
import app.program.repository.ProgramsRepository;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class ContentDeepLinkMembersInjector implements MembersInjector<ContentDeepLinkDialog> {
  /**
   * Providers are stored instead of values, so every injection asks them again; whether that
   * yields a shared instance depends on each binding's scope.
   */
  private final Provider<AdminService> adminServiceProvider;

  private final Provider<ApiJobManagerHandler> apiJobManagerProvider;

  private final Provider<FeedApi> feedActivityServiceProvider;

  private final Provider<ProgramRepository> programCacheManagerProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public ContentDeepLinkMembersInjector(
      Provider<AdminService> adminServiceProvider,
      Provider<ApiJobManagerHandler> apiJobManagerProvider,
      Provider<FeedApi> feedActivityServiceProvider,
      Provider<ProgramRepository> programCacheManagerProvider,
      Provider<ProgramsRepository> programsRepositoryProvider) {
    this.adminServiceProvider = adminServiceProvider;
    this.apiJobManagerProvider = apiJobManagerProvider;
    this.feedActivityServiceProvider = feedActivityServiceProvider;
    this.programCacheManagerProvider = programCacheManagerProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and returns a new injector.
   */
  public static MembersInjector<ContentDeepLinkDialog> create(
      Provider<AdminService> adminServiceProvider,
      Provider<ApiJobManagerHandler> apiJobManagerProvider,
      Provider<FeedApi> feedActivityServiceProvider,
      Provider<ProgramRepository> programCacheManagerProvider,
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new ContentDeepLinkMembersInjector(adminServiceProvider, apiJobManagerProvider, feedActivityServiceProvider, programCacheManagerProvider, programsRepositoryProvider);
  }

  /**
   * Fields are set one after another with one get() per provider; the order has no effect because
   * no setter reads another field.
   */
  @Override
  public void injectMembers(ContentDeepLinkDialog instance) {
    // get() runs here at injection time, not when the injector is built.
    injectAdminService(instance, adminServiceProvider.get());
    injectApiJobManager(instance, apiJobManagerProvider.get());
    injectFeedActivityService(instance, feedActivityServiceProvider.get());
    injectProgramCacheManager(instance, programCacheManagerProvider.get());
    injectProgramsRepository(instance, programsRepositoryProvider.get());
  }

  /**
   * Each static setter is a plain assignment, which works only because the dialog declares these
   * fields public; being public and static, each can also be called alone to set one field.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mAdminService")
  public static void injectAdminService(ContentDeepLinkDialog instance, AdminService adminService) {
    instance.adminService = adminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mApiJobManagerHandler")
  public static void injectApiJobManager(ContentDeepLinkDialog instance, ApiJobManagerHandler apiJobManager) {
    instance.apiJobManager = apiJobManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mFeedActivityService")
  public static void injectFeedActivityService(ContentDeepLinkDialog instance,
      FeedApi feedActivityService) {
    instance.feedActivityService = feedActivityService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mProgramDataCacheManager")
  public static void injectProgramCacheManager(ContentDeepLinkDialog instance,
      ProgramRepository programCacheManager) {
    instance.programCacheManager = programCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.deeplinking.ContentDeepLinkDialogFragment.mProgramsRepository")
  public static void injectProgramsRepository(ContentDeepLinkDialog instance,
      ProgramsRepository programsRepository) {
    instance.programsRepository = programsRepository;
  }
}
