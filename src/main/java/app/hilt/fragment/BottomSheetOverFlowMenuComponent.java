package app.hilt.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BottomSheetOverFlowMenu.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface BottomSheetOverFlowMenuComponent {
  void injectBottomSheetOverFlowMenu(BottomSheetOverFlowMenu menu);
}
