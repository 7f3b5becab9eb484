/*
 * Injects the single AdminService dependency into a ProgramListActivity. Each injectMembers call
 * takes one value from the provider, and the static setter writes it onto the activity's
 * programLoader field.
 */
package app.login.programlist;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import api2.AdminService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ProgramListMembersInjector implements MembersInjector<ProgramListActivity> {
  private final Provider<AdminService> adminServiceProvider;

  public ProgramListMembersInjector(Provider<AdminService> adminServiceProvider) {
    this.adminServiceProvider = adminServiceProvider;
  }

  @Override
  public void injectMembers(ProgramListActivity instance) {
    injectAdminService(instance, adminServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.programlist.ProgramListActivity.mAdminService")
  public static void injectAdminService(ProgramListActivity instance, AdminService mAdminService) {
    instance.programLoader = mAdminService;
  }
}
