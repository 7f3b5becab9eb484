package app.likes;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.WeldaTraApplication;

import java.util.Locale;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of a list that belongs to one post (the people who liked it): its fields are injected
 * once it is attached and its view models are made by the app's component. Its arguments are the
 * list screen's extras: the post ({@code feed_id}) and the list's kind ({@code content_action}),
 * which names the reaction listed.
 */
public abstract class ContentFragment extends Fragment implements GeneratedComponentManager<Object> {

  /** What injects the likes list's fields. */
  public interface Injector {
    void injectLikesListFragment(LikesListFragment fragment);
  }

  static final String ARG_CONTENT_ID = "feed_id";
  static final String ARG_ACTION = "content_action";

  /** The post whose list this is. */
  protected String mContentId;
  /** The reaction listed ("like" for the likes list). */
  protected String mFeedId;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return WeldaTraApplication.entryPointFromApp();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).injectLikesListFragment((LikesListFragment) this);
    }
  }

  /** Whether the screen's own refresh applies; a list that refreshes itself says no. */
  public boolean allowsRefresh() {
    return true;
  }

  /** Reads the post and the reaction from the arguments or the saved state. */
  protected void parseArguments(Bundle arguments) {
    if (arguments != null) {
      mContentId = arguments.getString(ARG_CONTENT_ID);
      String action = arguments.getString(ARG_ACTION);
      mFeedId = action == null ? null : action.toLowerCase(Locale.ROOT);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(ARG_CONTENT_ID, mContentId);
    outState.putString(ARG_ACTION, mFeedId);
  }
}
