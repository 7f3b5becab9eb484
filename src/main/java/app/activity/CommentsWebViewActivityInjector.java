/*
 * Hilt entry point in the activity component whose injectCommentsWebViewActivity method,
 * implemented by the generated component, sets the @Inject fields of a CommentsWebViewActivity.
 */
package app.activity;

import com.weldatra.advodroid.activity.CommentsWebViewActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommentsWebViewActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface CommentsWebViewActivityInjector {
  void injectCommentsWebViewActivity(CommentsWebViewActivity activity);
}
