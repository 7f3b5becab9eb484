/*
 * Dagger member injection for ChannelFeedActivity. injectMembers has an empty body, so calling it
 * sets nothing; the cacheManager field is set only when injectCacheManager is called with the
 * instance and a CacheManager.
 */
package app.channeldetails.di;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelFeedActivityMembersInjector implements MembersInjector<ChannelFeedActivity> {

  @Override
  public void injectMembers(ChannelFeedActivity instance) {
    // Fields are injected through the static injectCacheManager method.
  }

  // Assigns the field directly, so cacheManager must stay accessible from this package.
  @InjectedFieldSignature("com.weldatra.advodroid.channeldetails.ChannelFeedActivity.cacheManager")
  public static void injectCacheManager(ChannelFeedActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
