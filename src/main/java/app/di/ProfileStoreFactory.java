/*
 * Supplies JobRepository by resolving a ProfileStoreImpl and passing it to
 * DatabaseModule.bindProfileStore, which returns the same object typed as JobRepository. The
 * static method throws if that result is null. get() asks the provider again on every call instead
 * of holding a reference.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import profile.JobRepository;
import profile.ProfileStoreImpl;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProfileStoreFactory implements Factory<JobRepository> {
  private final DatabaseModule module;

  private final Provider<ProfileStoreImpl> profileStoreProvider;

  public ProfileStoreFactory(DatabaseModule module,
      Provider<ProfileStoreImpl> profileStoreProvider) {
    this.module = module;
    this.profileStoreProvider = profileStoreProvider;
  }

  @Override
  public JobRepository get() {
    return bindProfileStore(module, profileStoreProvider.get());
  }

  public static JobRepository bindProfileStore(DatabaseModule instance,
      ProfileStoreImpl profileStore) {
    return Preconditions.checkNotNullFromProvides(instance.bindProfileStore(profileStore));
  }
}
