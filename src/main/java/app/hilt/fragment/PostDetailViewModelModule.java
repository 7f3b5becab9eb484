/*
 * Binds PostDetailViewModel into Hilt's view-model map in the view-model component, keyed by its
 * fully qualified class name.
 */
package app.hilt.fragment;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn({ViewModelComponent.class})
public abstract class PostDetailViewModelModule {
  // The private constructor keeps the module from being instantiated; its only binding is declared
  // abstractly.
  private PostDetailViewModelModule() {}

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindPostDetailViewModel(PostDetailViewModel viewModel);
}
