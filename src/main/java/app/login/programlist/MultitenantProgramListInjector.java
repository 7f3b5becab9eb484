/*
 * Hilt entry point, installed in the activity component, that lets
 * MultitenantProgramListBaseActivity ask the generated component to inject a
 * MultitenantProgamListActivity.
 */
package app.login.programlist;

import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MultitenantProgamListActivity.class
)
@GeneratedEntryPoint
public interface MultitenantProgramListInjector {
  void inject(MultitenantProgamListActivity activity);
}
