/*
 * Builds ApiServiceB through NetworkModule.provideApiServiceB. On each call, get() resolves a
 * ServiceInfoManager from its provider and passes it to the static method, which invokes the
 * module and throws through Preconditions.checkNotNullFromProvides on a null result. This class
 * keeps no instance, and its singleton @ScopeMetadata entry only records the scope of the module
 * method.
 */
package app.di;

import api.ServiceInfoManager;
import api2.ApiServiceB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceBFactory implements Factory<ApiServiceB> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> serviceInfoManagerProvider;

  public ApiServiceBFactory(NetworkModule module,
      Provider<ServiceInfoManager> serviceInfoManagerProvider) {
    this.module = module;
    this.serviceInfoManagerProvider = serviceInfoManagerProvider;
  }

  @Override
  public ApiServiceB get() {
    return provideApiServiceB(module, serviceInfoManagerProvider.get());
  }

  public static ApiServiceB provideApiServiceB(NetworkModule instance,
      ServiceInfoManager serviceInfoManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceB(serviceInfoManager));
  }
}
