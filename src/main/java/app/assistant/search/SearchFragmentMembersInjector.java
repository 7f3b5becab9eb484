/*
 * Fills AssistantSearchFragment's cacheManager field from a provider. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectCacheManager, which
 * assigns the public field directly. The fragment declares no other injected field.
 */
package app.assistant.search;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchFragmentMembersInjector implements MembersInjector<AssistantSearchFragment> {
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  public SearchFragmentMembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(AssistantSearchFragment instance) {
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.search.AssistantSearchFragment.cacheManager")
  public static void injectCacheManager(AssistantSearchFragment instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
