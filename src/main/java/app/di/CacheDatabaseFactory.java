/*
 * Supplies the in-memory CacheApplicationDataBase through DatabaseModule.provideCacheDataBase.
 * get() asks its provider for a Context, which @QualifierMetadata marks as the application
 * context, and hands it to the static method. That method calls the module and throws if the
 * module returns null. Nothing is cached here, so each direct get() builds another database.
 */
package app.di;

import android.content.Context;

import com.weldatra.advodroid.cache.CacheApplicationDataBase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CacheDatabaseFactory implements Factory<CacheApplicationDataBase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CacheDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheApplicationDataBase get() {
    return provideCacheDataBase(module, contextProvider.get());
  }

  public static CacheApplicationDataBase provideCacheDataBase(DatabaseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDataBase(context));
  }
}
