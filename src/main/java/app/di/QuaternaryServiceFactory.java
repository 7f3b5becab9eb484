/*
 * Dagger factory for the ContentApi2 binding. On each get() it asks the provider for a
 * ServiceInfoManager and hands it to NetworkModule.provideApiServiceH. A null result is refused.
 * This class does no caching; the Singleton scope metadata tells the component to hold the single
 * instance.
 */
package app.di;

import api.ServiceInfoManager;
import api2.ContentApi2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class QuaternaryServiceFactory implements Factory<ContentApi2> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> infoProvider;

  public QuaternaryServiceFactory(NetworkModule module,
      Provider<ServiceInfoManager> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public ContentApi2 get() {
    // The provider is queried per call rather than stored, so get() always builds from the current
    // ServiceInfoManager binding.
    return provideQuaternaryService(module, infoProvider.get());
  }

  public static ContentApi2 provideQuaternaryService(NetworkModule instance,
      ServiceInfoManager info) {
    // A null from provideApiServiceH makes checkNotNullFromProvides throw NullPointerException
    // instead of letting null enter the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceH(info));
  }
}
