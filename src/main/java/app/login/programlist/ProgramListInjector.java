/*
 * Hilt entry point in the activity component that ProgramListBaseActivity casts its generated
 * component to, in order to inject a ProgramListActivity.
 */
package app.login.programlist;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ProgramListActivity.class
)
@GeneratedEntryPoint
public interface ProgramListInjector {
  void inject(ProgramListActivity activity);
}
