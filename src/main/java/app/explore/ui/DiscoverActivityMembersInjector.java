/*
 * Fills a DiscoverActivity's cache manager field. Each injectMembers call takes one CacheManager
 * from the provider and passes it to the static setter, which writes it straight onto the
 * activity.
 */
package app.explore.ui;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.explore.DiscoverActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DiscoverActivityMembersInjector implements MembersInjector<DiscoverActivity> {
  private final Provider<CacheManager> cacheManagerProvider;

  public DiscoverActivityMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(DiscoverActivity instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.explore.DiscoverActivity.mCacheManager")
  public static void injectCacheManager(DiscoverActivity instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }
}
