/*
 * Declares the injection hook installed in the activity component; HiltActivityBase.inject casts
 * the generated component to this type and calls injectActivity on itself.
 */
package app.hilt;

import com.weldatra.advodroid.qrcode.OrganizationCodeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = OrganizationCodeActivity.class)
public interface OrganizationCodeActivityEntryPoint {
  void injectActivity(OrganizationCodeActivity organizationCodeActivity);
}
