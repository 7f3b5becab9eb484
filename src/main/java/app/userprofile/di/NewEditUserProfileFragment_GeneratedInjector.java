/*
 * Hilt entry point on the fragment component. Hilt_NewEditUserProfileFragment casts its component
 * to this type and calls the method to fill the fragment's injected fields.
 */
package app.userprofile.di;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditProfileFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewEditUserProfileFragment_GeneratedInjector {
  void injectNewEditUserProfileFragment(EditProfileFragment fragment);
}
