/*
 * Adds the ChannelAboutPageViewModel class name to Hilt's ViewModel key set in the
 * activity-retained component.
 */
package app.channeldetails.di;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Module required by Hilt VMs
 */
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class ChannelAboutPageKeyModule {

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideKey() {
    // Must equal the StringKey in ChannelAboutPageViewModelModule, or the key and the binding will
    // not pair up.
    return "com.weldatra.advodroid.channeldetails.ChannelAboutPageViewModel";
  }

  private ChannelAboutPageKeyModule() {
  }

}
