/*
 * Hilt entry point installed in the ActivityComponent; BaseChannelFeedActivity.inject calls
 * injectActivity on it to have a ChannelFeedActivity's members injected.
 */
package app.channeldetails.di;

import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChannelFeedActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ChannelFeedActivityInjector {
  void injectActivity(ChannelFeedActivity activity);
}
