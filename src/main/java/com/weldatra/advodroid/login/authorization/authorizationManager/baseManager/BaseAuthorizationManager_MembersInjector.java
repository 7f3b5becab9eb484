/*
 * Fills the injected fields of a BaseAuthorizationManager from outside the class, one static
 * method per field. Each method writes its argument straight into the named field of the given
 * instance, so a field keeps its old value until its method runs. The methods do not depend on one
 * another and may run in any order. There is no instance state here; the class is only a holder
 * for these methods.
 */
package com.weldatra.advodroid.login.authorization.authorizationManager.baseManager;

import com.weldatra.advodroid.cache.CacheManager;

import api2.AdminService;
import api2.AuthApi;
import api2.ContentApiService;

import app.program.repository.ProgramRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the injected fields of BaseAuthorizationManager; it sits in the manager's package because
 * those fields are protected.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseAuthorizationManager_MembersInjector {
  /**
   * Private and empty, so the class is never instantiated and is used only through its static
   * methods.
   */
  private BaseAuthorizationManager_MembersInjector() {
  }

  /**
   * The annotation's string names the exact field this method writes, so it must match that field
   * if the field is renamed or moved.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.programRepository")
  public static void injectProgramRepository(BaseAuthorizationManager instance, AdminService programRepository) {
    // A plain assignment with no check: a null argument is stored as given and replaces any
    // earlier value.
    instance.programRepository = programRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.flowRepository")
  public static void injectFlowRepository(BaseAuthorizationManager instance, AuthApi flowRepository) {
    // Same pattern as above: the AuthApi argument overwrites the flowRepository field as passed.
    instance.flowRepository = flowRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.profileRepository")
  public static void injectProfileRepository(BaseAuthorizationManager instance, ContentApiService profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.cacheManager")
  public static void injectCacheManager(BaseAuthorizationManager instance, CacheManager cacheManager) {
    // The CacheManager is stored directly into the instance's protected field.
    instance.cacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager.featureFlagService")
  public static void injectFeatureFlagService(BaseAuthorizationManager instance, ProgramRepositoryImpl featureFlagService) {
    // Stores the ProgramRepositoryImpl argument in the field named featureFlagService, under that
    // name as it stands.
    instance.featureFlagService = featureFlagService;
  }
}
