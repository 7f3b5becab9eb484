/*
 * Hilt entry point in the activity component; the generated component implements
 * injectMainActivity to set a MainActivity's @Inject fields.
 */
package app.activity;

import com.weldatra.advodroid.activity.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MainActivityInjector {
  void injectMainActivity(MainActivity activity);
}
