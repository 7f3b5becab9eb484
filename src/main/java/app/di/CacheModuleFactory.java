/*
 * Supplies CacheRepository from CacheModule. get() draws a CacheManager and then an EventQueue
 * from their providers and passes both to the static provideCacheRepository, which calls the
 * module and throws if it returns null. The empty @ScopeMetadata matches the unscoped module
 * method, so every get() yields a new repository.
 */
package app.di;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.CacheRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CacheModuleFactory implements Factory<CacheRepository> {
  private final CacheModule module;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<EventQueue> eventQueueProvider;

  public CacheModuleFactory(CacheModule module, Provider<CacheManager> cacheManagerProvider,
      Provider<EventQueue> eventQueueProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
    this.eventQueueProvider = eventQueueProvider;
  }

  @Override
  public CacheRepository get() {
    return provideCacheRepository(module, cacheManagerProvider.get(), eventQueueProvider.get());
  }

  public static CacheRepository provideCacheRepository(CacheModule instance,
      CacheManager cacheManager, EventQueue eventQueue) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepository(cacheManager, eventQueue));
  }
}
