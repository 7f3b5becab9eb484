/*
 * Hilt entry point in the fragment component whose single method injects a ContentDeepLinkDialog's
 * fields.
 */
package app.deeplink.routing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ContentDeepLinkDialog.class
)
public interface ContentDeepLinkDialogInjector {
  void injectContentDeepLinkDialog(ContentDeepLinkDialog contentDeepLinkDialog);
}
