/*
 * Provides a CacheRepository built from the injected CacheManager and EventQueue.
 */
package app.di;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import repository.CacheRepository;

@Module
@InstallIn(SingletonComponent.class)
public class CacheModule {

    @Provides
    public CacheRepository provideCacheRepository(CacheManager cacheManager, EventQueue eventQueue){
        return new CacheRepository(cacheManager,eventQueue);
    }
}
