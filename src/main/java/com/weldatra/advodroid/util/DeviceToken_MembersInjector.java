/*
 * Dagger-generated injector for DeviceToken whose static setter writes a supplied AdminService
 * into the mAdminService field.
 */
package com.weldatra.advodroid.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import api2.AdminService;

@DaggerGenerated
@QualifierMetadata
public final class DeviceToken_MembersInjector implements MembersInjector<DeviceToken> {
  /**
   * Sets no fields itself, so an instance stays uninjected unless the static setter is called.
   */
  @Override
  public void injectMembers(DeviceToken instance) {
    // Injection goes through injectMAdminService
  }

  @InjectedFieldSignature("com.weldatra.advodroid.util.DeviceToken.mAdminService")
  public static void injectMAdminService(DeviceToken instance, AdminService mAdminService) {
    instance.mAdminService = mAdminService;
  }
}
