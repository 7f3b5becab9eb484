/*
 * Exposes a members-injection method on the fragment component; Hilt_AssistantExploreFragment
 * casts its component to this interface and calls inject once per instance.
 */
package app.hilt.generated;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssistantExploreFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FragmentEntryPoint {
  void inject(AssistantExploreFragment unsafeCastedFragment);
}
