/*
 * Sets the six injected fields of an UploadVideoJob from providers. injectMembers takes one value
 * from each provider per call, in a fixed order: content service, upload URL service, cache
 * manager, job repository, channel manager, configuration reader. Each value goes through a static
 * setter that writes the job's public field directly, and these setters can also be called on
 * their own. The job calls this through the application entry point at the start of onRun, before
 * it uses any of these fields.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import api2.ContentApi;
import api2.ContentApi2;

import app.cache.ChannelManager;
import app.config.di.ConfigurationReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import profile.JobRepository;

@DaggerGenerated
@QualifierMetadata
public final class UploadVideoJobInjector implements MembersInjector<UploadVideoJob> {
  /**
   * One provider per injected field; nothing is taken from them until injectMembers runs.
   */
  private final Provider<ContentApi2> mSubmitContentServiceProvider;

  private final Provider<ContentApi> mContentServiceProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<JobRepository> mJobRepositoryProvider;

  private final Provider<ChannelManager> channelManagerProvider;

  private final Provider<ConfigurationReader> configurationReaderProvider;

  /**
   * Only stores the providers; no dependency is created here.
   */
  public UploadVideoJobInjector(Provider<ContentApi2> mSubmitContentServiceProvider,
      Provider<ContentApi> mContentServiceProvider, Provider<CacheManager> mCacheManagerProvider,
      Provider<JobRepository> mJobRepositoryProvider, Provider<ChannelManager> channelManagerProvider,
      Provider<ConfigurationReader> configurationReaderProvider) {
    this.mSubmitContentServiceProvider = mSubmitContentServiceProvider;
    this.mContentServiceProvider = mContentServiceProvider;
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mJobRepositoryProvider = mJobRepositoryProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.configurationReaderProvider = configurationReaderProvider;
  }

  /**
   * Every call takes fresh values from all six providers and overwrites the fields, so running it
   * again on the same job replaces earlier values.
   */
  @Override
  public void injectMembers(UploadVideoJob instance) {
    injectMSubmitContentService(instance, mSubmitContentServiceProvider.get());
    injectMContentService(instance, mContentServiceProvider.get());
    injectMCacheManager(instance, mCacheManagerProvider.get());
    injectMJobRepository(instance, mJobRepositoryProvider.get());
    injectChannelManager(instance, channelManagerProvider.get());
    injectConfigurationReader(instance, configurationReaderProvider.get());
  }

  /**
   * The annotation records the target field; the setter does only the assignment.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mSubmitContentService")
  public static void injectMSubmitContentService(UploadVideoJob instance,
      ContentApi2 mSubmitContentService) {
    instance.mSubmitContentService = mSubmitContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mContentService")
  public static void injectMContentService(UploadVideoJob instance, ContentApi mContentService) {
    instance.mContentService = mContentService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mCacheManager")
  public static void injectMCacheManager(UploadVideoJob instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.mJobRepository")
  public static void injectMJobRepository(UploadVideoJob instance, JobRepository mJobRepository) {
    instance.mJobRepository = mJobRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.channelManager")
  public static void injectChannelManager(UploadVideoJob instance, ChannelManager channelManager) {
    instance.channelManager = channelManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadVideoJob.configurationReader")
  public static void injectConfigurationReader(UploadVideoJob instance,
      ConfigurationReader configurationReader) {
    instance.configurationReader = configurationReader;
  }
}
