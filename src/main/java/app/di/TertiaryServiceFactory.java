/*
 * Dagger factory for the FeedApi binding. get() obtains a ServiceInfoManager from infoProvider and
 * gives it to NetworkModule.provideApiServiceG. A null result fails fast. Each call creates anew;
 * the Singleton scope metadata lets the component hold one instance.
 */
package app.di;

import api.ServiceInfoManager;
import api2.FeedApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TertiaryServiceFactory implements Factory<FeedApi> {
  private final NetworkModule module;

  private final Provider<ServiceInfoManager> infoProvider;

  public TertiaryServiceFactory(NetworkModule module,
      Provider<ServiceInfoManager> infoProvider) {
    this.module = module;
    this.infoProvider = infoProvider;
  }

  @Override
  public FeedApi get() {
    // Dependencies are taken at call time, so a failing ServiceInfoManager provision surfaces here
    // rather than at construction.
    return provideTertiaryService(module, infoProvider.get());
  }

  public static FeedApi provideTertiaryService(NetworkModule instance,
      ServiceInfoManager info) {
    // A null from provideApiServiceG is rejected with NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideApiServiceG(info));
  }
}
