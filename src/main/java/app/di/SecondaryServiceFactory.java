/*
 * Dagger factory for the ContentApi binding. get() resolves a ServiceInfoManager through
 * infoProvider and passes it to NetworkModule.provideApiServiceD, failing on null. The factory
 * itself creates on every call; the Singleton scope metadata has the component reuse a single
 * result.
 */
package app.di;

import api.ServiceInfoManager;
import api2.ContentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecondaryServiceFactory implements Factory<ContentApi> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> infoProvider;

  public SecondaryServiceFactory(NetworkModule module,
      Provider<ServiceInfoManager> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public ContentApi get() {
    // ServiceInfoManager is obtained lazily here, not in the constructor, so building the factory
    // resolves nothing.
    return provideSecondaryService(module, infoProvider.get());
  }

  public static ContentApi provideSecondaryService(NetworkModule instance,
      ServiceInfoManager info) {
    // Throws NullPointerException when provideApiServiceD returns null, because provides methods
    // must not return null unless marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceD(info));
  }
}
