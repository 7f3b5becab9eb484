/*
 * Entry point installed in Hilt's fragment component. AllCommandsHiltFragment casts the component
 * to this interface and calls its single method to fill the fragment's injected fields.
 */
package app.assistant.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = AllCommandsFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface AllCommandsFragmentInjector {
  void injectAllCommandsFragment(
      AllCommandsFragment arg0);
}
