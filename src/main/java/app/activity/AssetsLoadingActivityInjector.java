/*
 * Hilt entry point installed in the activity component; the generated component implements
 * injectAssetsLoadingActivity to fill the @Inject fields of a given AssetsLoadingActivity.
 */
package app.activity;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AssetsLoadingActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AssetsLoadingActivityInjector {
  void injectAssetsLoadingActivity(AssetsLoadingActivity activity);
}
