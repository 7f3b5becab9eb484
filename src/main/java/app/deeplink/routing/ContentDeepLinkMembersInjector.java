package app.deeplink.routing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import api2.AdminService;
import api2.FeedApi;

import app.cache.ProgramRepository;
import app.program.repository.ProgramsRepository;

import jobqueue.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class ContentDeepLinkMembersInjector implements MembersInjector<ContentDeepLinkDialog> {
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
