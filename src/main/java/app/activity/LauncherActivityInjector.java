/*
 * Hilt entry point in the activity component; the generated component implements
 * injectLauncherActivity to fill a LauncherActivity's @Inject fields.
 */
package app.activity;

import com.weldatra.advodroid.activity.LauncherActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LauncherActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LauncherActivityInjector {
  void injectLauncherActivity(LauncherActivity activity);
}
