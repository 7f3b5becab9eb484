/*
 * Injection hook installed in the fragment component; HiltBottomSheetBase.inject casts the
 * generated component to it and calls injectFragment.
 */
package app.hilt;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ShareQRCodeBottomSheet.class)
public interface ShareQRCodeFragmentEntryPoint {
  void injectFragment(ShareQRCodeBottomSheet shareQRCodeBottomSheet);
}
