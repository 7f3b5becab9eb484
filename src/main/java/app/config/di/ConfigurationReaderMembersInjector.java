/*
 * Dagger members injector that fills the cacheManager field of an already constructed
 * ConfigurationReader. The component calls injectMembers after construction, and the static helper
 * sets the same field from a value the caller supplies.
 */
package app.config.di;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ConfigurationReaderMembersInjector implements MembersInjector<ConfigurationReader> {
  private final Provider<CacheManager> cacheManagerProvider;

  public ConfigurationReaderMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(ConfigurationReader instance) {
    // Asks the provider for a value on every call, so whether readers share one CacheManager
    // depends on the provider's scope.
    instance.cacheManager = cacheManagerProvider.get();
  }

  @InjectedFieldSignature("com.weldatra.advodroid.appconfiguration.ConfigurationReader.cacheManager")
  public static void injectCacheManager(ConfigurationReader instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
