/*
 * Dagger factory for the ContentApiService binding. get() fetches a ServiceInfoManager from
 * infoProvider and forwards it to NetworkModule.provideApiServiceI, refusing a null result.
 * Caching is not done here: the Singleton scope metadata makes the component keep the one instance
 * it first obtains.
 */
package app.di;

import api.ServiceInfoManager;
import api2.ContentApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QuinaryServiceFactory implements Factory<ContentApiService> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> infoProvider;

  public QuinaryServiceFactory(NetworkModule module,
      Provider<ServiceInfoManager> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public ContentApiService get() {
    // The static method is shared, so a component can call provideQuinaryService directly and skip
    // this factory.
    return provideQuinaryService(module, infoProvider.get());
  }

  public static ContentApiService provideQuinaryService(NetworkModule instance,
      ServiceInfoManager info) {
    // checkNotNullFromProvides turns a null return from provideApiServiceI into a
    // NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceI(info));
  }
}
