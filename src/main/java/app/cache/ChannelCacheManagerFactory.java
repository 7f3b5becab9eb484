/*
 * Dagger factory that builds a ChannelManager from a ChannelRepository2 taken from the injected
 * provider at each get call. newInstance is the static path that does the construction, and get
 * only supplies the repository to it.
 */
package app.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import channel.ChannelRepository2;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelCacheManagerFactory implements Factory<ChannelManager> {
  private final Provider<ChannelRepository2> channelRepositoryProvider;

  public ChannelCacheManagerFactory(Provider<ChannelRepository2> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public ChannelManager get() {
    // The repository is fetched from the provider at the time of each call, not when the factory
    // is constructed.
    return newInstance(channelRepositoryProvider.get());
  }

  public static ChannelManager newInstance(ChannelRepository2 channelRepository) {
    return new ChannelManager(channelRepository);
  }
}
