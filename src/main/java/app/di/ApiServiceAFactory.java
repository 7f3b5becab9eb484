/*
 * Builds the AdminService through NetworkModule.provideApiServiceA. Each get() first pulls a
 * ServiceInfoManager from its provider and then passes it to the static method, which calls the
 * module and rejects a null result with Preconditions.checkNotNullFromProvides. The singleton
 * scope is only recorded in @ScopeMetadata, and the factory itself caches nothing.
 */
package app.di;

import api.ServiceInfoManager;
import api2.AdminService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceAFactory implements Factory<AdminService> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> serviceInfoManagerProvider;

  public ApiServiceAFactory(NetworkModule module,
      Provider<ServiceInfoManager> serviceInfoManagerProvider) {
    this.module = module;
    this.serviceInfoManagerProvider = serviceInfoManagerProvider;
  }

  @Override
  public AdminService get() {
    return provideApiServiceA(module, serviceInfoManagerProvider.get());
  }

  public static AdminService provideApiServiceA(NetworkModule instance,
      ServiceInfoManager serviceInfoManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceA(serviceInfoManager));
  }
}
