/*
 * Dagger factory for the AuthApi binding. Each get() takes a ServiceInfoManager from the injected
 * provider and passes it, with the NetworkModule instance, to provideApiServiceC. A null result is
 * rejected. get() keeps no instance itself; the Singleton scope metadata leaves caching to the
 * component.
 */
package app.di;

import api.ServiceInfoManager;
import api2.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationServiceFactory implements Factory<AuthApi> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> infoProvider;

  public AuthenticationServiceFactory(NetworkModule module,
      Provider<ServiceInfoManager> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public AuthApi get() {
    // infoProvider.get() runs on every call, so the ServiceInfoManager is resolved again unless
    // that provider is itself scoped.
    return provideAuthenticationService(module, infoProvider.get());
  }

  public static AuthApi provideAuthenticationService(NetworkModule instance,
      ServiceInfoManager info) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // since a non-nullable provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceC(info));
  }
}
