/*
 * Fills an AssistantPageListDataSource's two injected fields, repository and cacheManager, from
 * their providers. injectMembers sets the repository first and the cache manager second, taking
 * one value from each provider per instance. The static setters assign a given value directly and
 * can be used on their own.
 */
package app.feed.actions;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import assistant.AssistantRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssistantPageListDataSourceMembersInjector implements MembersInjector<AssistantPageListDataSource> {
  private final Provider<AssistantRepository> repositoryProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public AssistantPageListDataSourceMembersInjector(Provider<AssistantRepository> repositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public void injectMembers(AssistantPageListDataSource instance) {
    // Both fields must be set before loadPage or fetchNotificationCount runs, since the page
    // request uses repository and the count request reads cacheManager.
    injectRepository(instance, repositoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantPageListDataSource.mAssistantRepository")
  public static void injectRepository(AssistantPageListDataSource instance, AssistantRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.assistantredux.data.AssistantPageListDataSource.mCacheManager")
  public static void injectCacheManager(AssistantPageListDataSource instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
