/*
 * Fills a LogoutJob's two injected fields, the admin service and the program repository, each from
 * its own provider. injectMembers asks both providers on every call, admin service first, and
 * hands the values to static setters that can also be called with chosen instances.
 */
package app.job.logout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import api2.AdminService;

import app.cache.ProgramRepository;

@DaggerGenerated
@QualifierMetadata
public final class LogoutJobInjector implements MembersInjector<LogoutJob> {
    /**
     * Providers are held rather than values, so no service is fetched until a job is injected.
     */
    private final Provider<AdminService> adminServiceProvider;

    private final Provider<ProgramRepository> programDataCacheManagerProvider;

    public LogoutJobInjector(
            Provider<AdminService> adminServiceProvider,
            Provider<ProgramRepository> programDataCacheManagerProvider) {
        this.adminServiceProvider = adminServiceProvider;
        this.programDataCacheManagerProvider = programDataCacheManagerProvider;
    }

    public static MembersInjector<LogoutJob> create(
            Provider<AdminService> adminServiceProvider,
            Provider<ProgramRepository> programDataCacheManagerProvider) {
        return new LogoutJobInjector(adminServiceProvider, programDataCacheManagerProvider);
    }

    @Override
    public void injectMembers(LogoutJob instance) {
        // Each call gets values from the providers anew; whether they are the same instances each
        // time depends on how the bindings are scoped.
        injectAdminService(instance, adminServiceProvider.get());
        injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.adminactions.LogoutJob.mAdminService")
    public static void injectAdminService(LogoutJob instance, AdminService adminService) {
        instance.mAdminService = adminService;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.job.adminactions.LogoutJob.mProgramDataCacheManager")
    public static void injectProgramDataCacheManager(LogoutJob instance,
                                                     ProgramRepository programDataCacheManager) {
        instance.mProgramDataCacheManager = programDataCacheManager;
    }
}
