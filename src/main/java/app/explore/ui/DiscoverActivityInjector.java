/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * DiscoverBaseActivity gets the generated component to inject a DiscoverActivity's fields.
 */
package app.explore.ui;

import com.weldatra.advodroid.explore.DiscoverActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DiscoverActivity.class
)
@GeneratedEntryPoint
public interface DiscoverActivityInjector {
  void inject(DiscoverActivity activity);
}
