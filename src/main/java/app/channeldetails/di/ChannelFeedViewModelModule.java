/*
 * Binds ChannelFeedViewModel into Hilt's ViewModel map in the ViewModelComponent, keyed by its
 * class name. The key string must match the one ChannelFeedViewModelKeyModule adds to the key set.
 */
package app.channeldetails.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.channeldetails.ChannelFeedViewModel;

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
public abstract class ChannelFeedViewModelModule {

  private ChannelFeedViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.channeldetails.ChannelFeedViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindViewModel(ChannelFeedViewModel viewModel);

}
