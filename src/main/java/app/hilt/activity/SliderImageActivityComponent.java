/*
 * Entry point through which the activity component injects a SliderImageActivity;
 * BaseHiltActivity.inject casts its generated component to this type and calls it.
 */
package app.hilt.activity;

import com.weldatra.advodroid.customviews.SliderImageActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SliderImageActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SliderImageActivityComponent {
  void injectSliderImageActivity(SliderImageActivity activity);
}
