/*
 * Declares the activity-component method that injects LoginActivity's fields; Hilt_LoginActivity
 * casts its component to this interface and calls it once per instance.
 */
package app.ui.login2;

import com.weldatra.advodroid.login.authentication.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface LoginActivityEntryPoint {
  void inject(LoginActivity unsafeCastedActivity);
}
