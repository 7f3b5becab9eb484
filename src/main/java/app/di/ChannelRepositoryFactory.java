/*
 * Supplies FeedActions by passing the FeedRepository from its provider to
 * DatabaseModule.bindChannelRepository, which returns that same object typed as FeedActions. The
 * static method rejects a null result through Preconditions.checkNotNullFromProvides, and get()
 * resolves the provider again on every call.
 */
package app.di;

import app.feed.repository.FeedActions;
import app.feed.repository.FeedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChannelRepositoryFactory implements Factory<FeedActions> {
  private final DatabaseModule module;

  private final Provider<FeedRepository> repositoryProvider;

  public ChannelRepositoryFactory(DatabaseModule module,
      Provider<FeedRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedActions get() {
    return bindChannelRepository(module, repositoryProvider.get());
  }

  public static FeedActions bindChannelRepository(DatabaseModule instance,
      FeedRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.bindChannelRepository(repository));
  }
}
