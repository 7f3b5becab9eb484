/*
 * Entry point installed in the fragment component. HiltInjectableFragment casts its generated
 * component to this interface and calls injectFragment to fill the fragment's injected members.
 */
package assistant.di;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AssistantInboxFragment.class
)
@GeneratedEntryPoint
public interface FragmentInjectEntryPoint {
  void injectFragment(AssistantInboxFragment arg0);
}
