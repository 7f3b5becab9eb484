/*
 * Hilt entry point in the fragment component. HiltFragmentBase casts its generated component to
 * this interface to inject a MultitenantLoginFragment.
 */
package app.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
  topLevelClass = MultitenantLoginFragment.class
)
@GeneratedEntryPoint
public interface FragmentInjectorEntryPoint {
  void injectFragment(MultitenantLoginFragment fragment);
}
