/*
 * Hilt entry point in the fragment component whose inject method PrimarySettingsBaseFragment calls
 * for SettingsMenuFragment.
 */
package app.settings;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SettingsMenuFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PrimarySettingsFragmentInjector {
  void inject(SettingsMenuFragment psf);
}
