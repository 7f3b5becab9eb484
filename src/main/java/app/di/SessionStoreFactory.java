/*
 * Supplies ChannelRepository2 by resolving a ChannelRepository and passing it to
 * DatabaseModule.bindSessionStore, which returns the same object typed as ChannelRepository2. The
 * static method throws if the module returns null. No instance is kept here, so this class does
 * not itself enforce the single shared instance that the recorded scope implies.
 */
package app.di;

import channel.ChannelRepository;
import channel.ChannelRepository2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SessionStoreFactory implements Factory<ChannelRepository2> {
  private final DatabaseModule module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  public SessionStoreFactory(DatabaseModule module,
      Provider<ChannelRepository> channelRepositoryProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelRepository2 get() {
    return bindSessionStore(module, channelRepositoryProvider.get());
  }

  public static ChannelRepository2 bindSessionStore(DatabaseModule instance,
      ChannelRepository channelRepository) {
    return Preconditions.checkNotNullFromProvides(instance.bindSessionStore(channelRepository));
  }
}
