/*
 * Hilt entry point in the activity component whose inject method LoginBaseActivity calls to fill
 * MultiTenantLoginActivity's injected members.
 */
package app.di.activity;

import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MultiTenantLoginActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface LoginActivityEntryPoint {
  void inject(MultiTenantLoginActivity mtla);
}
