/*
 * Hilt entry point in FragmentComponent that declares field injection of SubmitContainerFragment,
 * the class named as its originating element.
 */
package app.submit.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubmitContainerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubmitContainerInjector {
  void inject(SubmitContainerFragment fragment);
}
