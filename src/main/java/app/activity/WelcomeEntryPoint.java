/*
 * Hilt entry point installed in the activity component. InjectableWelcomeActivity casts its
 * generated component to this interface and calls injectWelcomeActivity to fill a
 * WelcomeActivity's fields.
 */
package app.activity;

import com.weldatra.advodroid.activity.WelcomeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WelcomeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface WelcomeEntryPoint {
  void injectWelcomeActivity(WelcomeActivity activity);
}
