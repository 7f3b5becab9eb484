/*
 * Dagger members injector for CommentsWebViewActivity: injectMembers takes a value from each of
 * its two providers and writes it through a static inject method, first the cache manager and then
 * the job manager handler.
 */
package app.activity;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class CommentsWebViewActivityMembersInjector implements MembersInjector<CommentsWebViewActivity> {
  /**
   * Held as providers so each injectMembers call fetches values anew through get().
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider;

  public CommentsWebViewActivityMembersInjector(
      Provider<CacheManager> cacheManagerProvider,
      Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
  }

  public static MembersInjector<CommentsWebViewActivity> create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider) {
    // Factory with the same argument order as the constructor.
    return new CommentsWebViewActivityMembersInjector(cacheManagerProvider, mApiJobManagerHandlerProvider);
  }

  @Override
  public void injectMembers(CommentsWebViewActivity instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
    injectMApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
  }

  /**
   * Callable directly with a ready CacheManager, just as injectMembers does with the provider's
   * value.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.CommentsWebViewActivity.mCacheManager")
  public static void injectCacheManager(CommentsWebViewActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.CommentsWebViewActivity.mApiJobManagerHandler")
  public static void injectMApiJobManagerHandler(CommentsWebViewActivity instance,
      ApiJobManagerHandler mApiJobManagerHandler) {
    // Direct field write, so the field must be public, since CommentsWebViewActivity lives in
    // another package.
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }
}
