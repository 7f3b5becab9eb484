/*
 * Hilt entry point in the activity component; its injectSuperActivity method, implemented by the
 * generated component, sets a SuperActivity's @Inject fields.
 */
package app.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SuperActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SuperActivityInjector {
  void injectSuperActivity(SuperActivity activity);
}
