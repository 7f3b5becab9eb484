/*
 * Declares injectDialog, taking the dialog as its only argument, as an entry point installed in
 * the fragment component.
 */
package app.sharedialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = BottomSheetShareDialog.class)
public interface BottomSheetShareDialogEntryPoint {
  void injectDialog(BottomSheetShareDialog bottomSheetShareDialog);
}
