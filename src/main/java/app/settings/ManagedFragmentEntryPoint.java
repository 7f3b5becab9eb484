/*
 * Hilt entry point in the fragment component that InjectableDataBindingFragment uses to inject
 * MainMenuFragment's members.
 */
package app.settings;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MainMenuFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ManagedFragmentEntryPoint {
  void inject(MainMenuFragment mmf);
}
