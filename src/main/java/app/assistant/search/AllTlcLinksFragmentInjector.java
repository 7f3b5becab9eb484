/*
 * Entry point installed in Hilt's fragment component. AllTlcLinksHiltFragment casts the component
 * to this interface and calls its one method to fill AllTlcLinksFragment's injected fields.
 */
package app.assistant.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = AllTlcLinksFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface AllTlcLinksFragmentInjector {
  void injectAllTlcLinksFragment(
      AllTlcLinksFragment arg0);
}
