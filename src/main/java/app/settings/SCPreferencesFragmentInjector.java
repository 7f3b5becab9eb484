/*
 * Hilt entry point in the fragment component that SCPreferencesBaseFragment calls to inject
 * SCPreferencesFragment.
 */
package app.settings;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SCPreferencesFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SCPreferencesFragmentInjector {
  void inject(SCPreferencesFragment pf);
}
