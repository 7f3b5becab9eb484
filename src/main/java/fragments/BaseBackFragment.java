/*
 * Abstract fragment that requires its activity to implement FragmentHost and reports each onStart
 * to that host. It owns a CompositeDisposable that is disposed in onDestroy, and it leaves back
 * handling to subclasses through handleBackPress.
 */
package fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 *  A fragment that can handle on back pressed events without help from parent activities / fragments
 */
public abstract class BaseBackFragment extends Fragment {
    public interface FragmentHost {
        default void onFragmentStarted(BaseBackFragment fragmentr) {

        }
    }

    public FragmentHost host;

    public CompositeDisposable disposables = new CompositeDisposable();

    public abstract boolean handleBackPress();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or non-host activity fails fast here with ClassCastException, so onStart can call
        // host without a null check.
        if(!( getActivity() instanceof  FragmentHost)) {
            throw new ClassCastException("Hosting activity must implement FragmentBackHandlerInterface");
        }

        host = (FragmentHost)getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends every subscription added to disposables, and anything added to a disposed
        // CompositeDisposable is disposed at once.
        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        host.onFragmentStarted(this);
    }
}
