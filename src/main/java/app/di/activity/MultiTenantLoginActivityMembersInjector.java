/*
 * Dagger members injector for MultiTenantLoginActivity. It holds providers for AuthApi and
 * AdminService. injectMembers takes one instance from each and passes it to the activity through
 * its setters. The static inject methods let a component set a single dependency without building
 * an injector.
 */
package app.di.activity;

import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import api2.AdminService;
import api2.AuthApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MultiTenantLoginActivityMembersInjector implements MembersInjector<MultiTenantLoginActivity> {
  private final Provider<AuthApi> authenticationServiceProvider;

  private final Provider<AdminService> adminServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MultiTenantLoginActivityMembersInjector(
      Provider<AuthApi> authenticationServiceProvider,
      Provider<AdminService> adminServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.adminServiceProvider = adminServiceProvider;
  }

  /**
   * Static counterpart of the constructor, used when a component builds this injector from its
   * bindings.
   */
  public static MembersInjector<MultiTenantLoginActivity> create(
      Provider<AuthApi> authenticationServiceProvider,
      Provider<AdminService> adminServiceProvider) {
    return new MultiTenantLoginActivityMembersInjector(authenticationServiceProvider, adminServiceProvider);
  }

  @Override
  public void injectMembers(MultiTenantLoginActivity instance) {
    // Both providers are queried at injection time, AuthApi before AdminService, so each injection
    // gets whatever the bindings yield then.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectAdminService(instance, adminServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity.mAuthenticationService")
  public static void injectAuthenticationService(MultiTenantLoginActivity instance,
      AuthApi authenticationService) {
    // The field is package-private in the activity's package, so it is set through its setter.
    instance.setFlowRepository(authenticationService);
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity.mAdminService")
  public static void injectAdminService(MultiTenantLoginActivity instance,
      AdminService adminService) {
    // AdminService reaches the activity through setProgramRepository rather than by assigning a
    // field.
    instance.setProgramRepository(adminService);
  }
}
