package app.channel.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.WeldaTraApplication;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the channel's about page: its fields are injected once it is attached, and its
 * view models are made by the app's component.
 */
public abstract class BaseFeedFragment extends Fragment implements GeneratedComponentManager<Object> {

  /** What injects the about page's fields. */
  public interface Injector {
    void injectChannelAboutFragment(ChannelAboutFragment fragment);
  }

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return WeldaTraApplication.entryPointFromApp();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).injectChannelAboutFragment((ChannelAboutFragment) this);
    }
  }
}
