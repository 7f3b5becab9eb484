/*
 * Hilt entry point installed in the fragment component, through which AssistantSearchFragment gets
 * its injected fields.
 */
package app.assistant.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AssistantSearchFragment.class
)
public interface SearchFragmentInjector {
  /**
   * Called with the fragment to fill its injected fields.
   */
  void injectFragment(AssistantSearchFragment assistantSearchFragment);
}
