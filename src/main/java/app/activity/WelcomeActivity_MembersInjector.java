/*
 * Dagger members injector for WelcomeActivity. It holds providers for AdminService and
 * ProgramsRepository, and each injectMembers call takes one instance from each provider and writes
 * it into the activity's fields. The static create and per-field inject methods let generated
 * components build the injector or set a single field.
 */
package app.activity;

import com.weldatra.advodroid.activity.WelcomeActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import api2.AdminService;

import app.program.repository.ProgramsRepository;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
    /**
     * Supplies the value stored in the activity's loginService field.
     */
    private final Provider<AdminService> mAdminServiceProvider;

    /**
     * Supplies the value stored in the activity's programRepository field.
     */
    private final Provider<ProgramsRepository> mProgramsRepositoryProvider;

    public WelcomeActivity_MembersInjector(
            Provider<AdminService> mAdminServiceProvider,
            Provider<ProgramsRepository> mProgramsRepositoryProvider) {
        this.mAdminServiceProvider = mAdminServiceProvider;
        this.mProgramsRepositoryProvider = mProgramsRepositoryProvider;
    }

    public static MembersInjector<WelcomeActivity> create(
            Provider<AdminService> mAdminServiceProvider,
            Provider<ProgramsRepository> mProgramsRepositoryProvider) {
        return new WelcomeActivity_MembersInjector(mAdminServiceProvider, mProgramsRepositoryProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        // The admin service is fetched and set first, then the repository; each call takes a fresh
        // get() from its provider.
        injectMAdminService(instance, mAdminServiceProvider.get());
        injectMProgramsRepository(instance, mProgramsRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.activity.WelcomeActivity.mAdminService")
    public static void injectMAdminService(WelcomeActivity instance, AdminService mAdminService) {
        // Writes a field on a class in another package, so loginService has to stay public.
        instance.loginService = mAdminService;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.activity.WelcomeActivity.mProgramsRepository")
    public static void injectMProgramsRepository(WelcomeActivity instance, ProgramsRepository mProgramsRepository) {
        // Same direct write; programRepository must also remain public for this to compile.
        instance.programRepository = mProgramsRepository;
    }
}
