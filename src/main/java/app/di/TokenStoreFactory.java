/*
 * Supplies app.feed.FeedRepository, not the interface of the same name in app.feed.repository. It
 * resolves an app.feed.FeedRepositoryImpl and passes it to DatabaseModule.bindTokenStore, which
 * returns it unchanged. Names stay fully qualified to keep the two FeedRepository types apart, and
 * a null result makes the static method throw.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TokenStoreFactory implements Factory<app.feed.FeedRepository> {
  private final DatabaseModule module;

  private final Provider<app.feed.FeedRepositoryImpl> tokenStoreImplProvider;

  public TokenStoreFactory(DatabaseModule module,
      Provider<app.feed.FeedRepositoryImpl> tokenStoreImplProvider) {
    this.module = module;
    this.tokenStoreImplProvider = tokenStoreImplProvider;
  }

  @Override
  public app.feed.FeedRepository get() {
    return bindTokenStore(module, tokenStoreImplProvider.get());
  }

  public static app.feed.FeedRepository bindTokenStore(DatabaseModule instance,
      app.feed.FeedRepositoryImpl tokenStoreImpl) {
    return Preconditions.checkNotNullFromProvides(instance.bindTokenStore(tokenStoreImpl));
  }
}
