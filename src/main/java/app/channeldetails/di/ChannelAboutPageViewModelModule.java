/*
 * Binds ChannelAboutPageViewModel into Hilt's ViewModel map in the ViewModelComponent, keyed by
 * its class name. The key string must match the one ChannelAboutPageKeyModule adds to the key set.
 */
package app.channeldetails.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.channeldetails.ChannelAboutPageViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Module that provides this VM
 */

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class ChannelAboutPageViewModelModule {

  private ChannelAboutPageViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.channeldetails.ChannelAboutPageViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(ChannelAboutPageViewModel viewModel);

}
