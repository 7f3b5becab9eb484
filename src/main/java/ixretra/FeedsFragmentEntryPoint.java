/*
 * Hilt entry point installed in the fragment component; through it FeedsFragment receives its
 * injected fields.
 */
package ixretra;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeedsFragment.class
)
@GeneratedEntryPoint
public interface FeedsFragmentEntryPoint {
  void injectFeedsFragment(FeedsFragment feedsFragment);
}
