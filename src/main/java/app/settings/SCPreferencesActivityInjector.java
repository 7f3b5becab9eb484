/*
 * Hilt entry point in the activity component that SCPreferencesBaseActivity uses to inject
 * SCPreferencesFragmentActivity.
 */
package app.settings;

import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SCPreferencesFragmentActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SCPreferencesActivityInjector {
  void inject(SCPreferencesFragmentActivity pfa);
}
