/*
 * Sets the three injected fields of a SubmitContentJob from providers. injectMembers asks each
 * provider once per call, in the order content service, cache manager, configuration reader, and
 * passes each value to a static setter that writes the public field directly. The static setters
 * can also be called on their own to set a single field.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import api2.ContentApi2;

import app.config.di.ConfigurationReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SubmitContentJobInjector implements MembersInjector<SubmitContentJob> {
  /**
   * One provider per injected field; values are taken only when injectMembers runs, not when this
   * object is built.
   */
  private final Provider<ContentApi2> mSubmitContentServiceProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ConfigurationReader> mConfigurationReaderProvider;

  public SubmitContentJobInjector(Provider<ContentApi2> mSubmitContentServiceProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ConfigurationReader> mConfigurationReaderProvider) {
    this.mSubmitContentServiceProvider = mSubmitContentServiceProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mConfigurationReaderProvider = mConfigurationReaderProvider;
  }

  /**
   * Each call takes a value from every provider again; whether that is a new instance depends on
   * how the provider is scoped.
   */
  @Override
  public void injectMembers(SubmitContentJob instance) {
    injectMSubmitContentService(instance, mSubmitContentServiceProvider.get());
    injectMCacheManager(instance, mCacheManagerProvider.get());
    injectMConfigurationReader(instance, mConfigurationReaderProvider.get());
  }

  /**
   * The annotation records which field the setter writes; the body is a plain field assignment.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitContentJob.mSubmitContentService")
  public static void injectMSubmitContentService(SubmitContentJob instance,
      ContentApi2 mSubmitContentService) {
    instance.mSubmitContentService = mSubmitContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitContentJob.mCacheManager")
  public static void injectMCacheManager(SubmitContentJob instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.SubmitContentJob.mConfigurationReader")
  public static void injectMConfigurationReader(SubmitContentJob instance,
      ConfigurationReader mConfigurationReader) {
    instance.mConfigurationReader = mConfigurationReader;
  }
}
