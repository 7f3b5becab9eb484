/*
 * Places AllTlcLinksViewModel into Hilt's view model map in the view model component, keyed by its
 * class name, so Hilt's factory can create it from that key.
 */
package app.assistant.search;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class AllTlcLinksViewModelModule {
  private AllTlcLinksViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindAllTlcLinksViewModel(
      AllTlcLinksViewModel vm);
}
