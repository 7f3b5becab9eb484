package app.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import channel.ChannelRepository2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelCacheManagerFactory implements Factory<ChannelCacheManager> {
  // Creates a new instance on every call; scoping to a single instance is left to the component.
  public static ChannelCacheManager newInstance(ChannelRepository2 channelRepository) {
    return new ChannelCacheManager(channelRepository);
  }
}
