/*
 * Supplies FeedRepository by resolving a FeedRepositoryImpl and handing it to
 * DatabaseModule.bindChannelStore, which returns it unchanged under the interface type. Together
 * with ChannelRepositoryFactory, this forms the chain FeedRepositoryImpl to FeedRepository to
 * FeedActions. A null from the module makes the static method throw.
 */
package app.di;

import app.feed.repository.FeedRepository;
import app.feed.repository.FeedRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChannelStoreFactory implements Factory<FeedRepository> {
  private final DatabaseModule module;

  private final Provider<FeedRepositoryImpl> repositoryImplProvider;

  public ChannelStoreFactory(DatabaseModule module,
      Provider<FeedRepositoryImpl> repositoryImplProvider) {
    this.module = module;
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public FeedRepository get() {
    return bindChannelStore(module, repositoryImplProvider.get());
  }

  public static FeedRepository bindChannelStore(DatabaseModule instance,
      FeedRepositoryImpl repositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.bindChannelStore(repositoryImpl));
  }
}
