/*
 * Supplies the ApiJobManagerHandler from NetworkModule.provideImageLoader. get() resolves the
 * application context and then the JobTracker from their providers and passes both to the static
 * method. That method calls the module and throws through Preconditions.checkNotNullFromProvides
 * if the module returns null. The null check applies to the value returned by init, since that is
 * what the module hands back.
 */
package app.di;

import android.content.Context;

import app.cache.JobTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jobs.ApiJobManagerHandler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ImageLoaderFactory implements Factory<ApiJobManagerHandler> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JobTracker> jobTrackerProvider;

  public ImageLoaderFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<JobTracker> jobTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jobTrackerProvider = jobTrackerProvider;
  }

  @Override
  public ApiJobManagerHandler get() {
    return provideImageLoader(module, contextProvider.get(), jobTrackerProvider.get());
  }

  public static ApiJobManagerHandler provideImageLoader(NetworkModule instance, Context context,
      JobTracker jobTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context, jobTracker));
  }
}
