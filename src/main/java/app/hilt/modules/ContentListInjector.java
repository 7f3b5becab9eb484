/*
 * Hilt entry point installed in the activity component; HiltActivityBase casts its generated
 * component to this interface to inject a ContentListActivity's fields.
 */
package app.hilt.modules;

import com.weldatra.advodroid.contentlists.ContentListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ContentListActivity.class
)
public interface ContentListInjector {
  void injectContentListActivity(ContentListActivity contentListActivity);
}
