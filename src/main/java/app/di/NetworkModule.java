/*
 * Builds the API service objects, each around the injected ServiceInfoManager, and an
 * ApiJobManagerHandler that needs the application context and a JobTracker. Every method is marked
 * @Singleton, so within the singleton component each type is created once and then shared.
 */
package app.di;

import android.content.Context;

import api.ServiceInfoManager;
import api2.AdminService;
import api2.ApiServiceB;
import api2.AuthApi;
import api2.ContentApi;
import api2.ContentApi2;
import api2.ContentApiService;
import api2.FeedApi;
import app.cache.JobTracker;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import jobs.ApiJobManagerHandler;

@Module
@InstallIn(SingletonComponent.class)
public class NetworkModule {

    @Provides
    @Singleton
    public AdminService provideApiServiceA(ServiceInfoManager serviceInfoManager){
        return new AdminService(serviceInfoManager);
    }

    @Provides
    @Singleton
    public ApiJobManagerHandler provideImageLoader(@ApplicationContext Context context,JobTracker jobTracker){
        // The provided value is whatever init returns, not the bare constructed object, so the
        // handler is initialized before anything can inject it.
        return new ApiJobManagerHandler().init(context,jobTracker);
    }

    @Provides
    @Singleton
    public ApiServiceB provideApiServiceB(ServiceInfoManager serviceInfoManager){
        // Built the same way as AdminService; only the service class differs.
        return new ApiServiceB(serviceInfoManager);
    }

    @Provides
    @Singleton
    public AuthApi provideApiServiceC(ServiceInfoManager serviceInfoManager){
        return new AuthApi(serviceInfoManager);
    }

    @Provides
    @Singleton
    public ContentApi provideApiServiceD(ServiceInfoManager serviceInfoManager){
        return new ContentApi(serviceInfoManager);
    }

    @Provides
    @Singleton
    public FeedApi provideApiServiceG(ServiceInfoManager serviceInfoManager){
        return new FeedApi(serviceInfoManager);
    }

    @Provides
    @Singleton
    public ContentApi2 provideApiServiceH(ServiceInfoManager serviceInfoManager){
        return new ContentApi2(serviceInfoManager);
    }

    @Provides
    @Singleton
    public ContentApiService provideApiServiceI(ServiceInfoManager serviceInfoManager){
        return new ContentApiService(serviceInfoManager);
    }
}
