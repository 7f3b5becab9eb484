package app.activity;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class CommentsWebViewActivityMembersInjector implements MembersInjector<CommentsWebViewActivity> {
  /**
   * Sets the non-private field directly; the annotation string must match the field's declared
   * name.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.CommentsWebViewActivity.mCacheManager")
  public static void injectCacheManager(CommentsWebViewActivity instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }

  /**
   * The service is assigned as supplied by the graph, with no null check and no copy.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.CommentsWebViewActivity.mApiJobManagerHandler")
  public static void injectMApiJobManagerHandler(CommentsWebViewActivity instance,
      ApiJobManagerHandler mApiJobManagerHandler) {
    instance.mApiJobManagerHandler = mApiJobManagerHandler;
  }
}
