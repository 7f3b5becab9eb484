/*
 * Dagger members injector that copies a ContentApiService and a FeedRepository from its providers
 * into a BookmarkContentJob's public fields.
 */
package app.jobs.useraction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.feed.repository.FeedRepository;

import api2.ContentApiService;

@DaggerGenerated
@QualifierMetadata
public final class BookmarkContentJobMembersInjector implements MembersInjector<BookmarkContentJob> {
  private final Provider<ContentApiService> mUserActionServiceProvider;

  private final Provider<FeedRepository> mFeedRepositoryProvider;

  public BookmarkContentJobMembersInjector(
      Provider<ContentApiService> mUserActionServiceProvider,
      Provider<FeedRepository> mFeedRepositoryProvider) {
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
  }

  @Override
  public void injectMembers(BookmarkContentJob instance) {
    injectUserActionService(instance, mUserActionServiceProvider.get());
    injectFeedRepository(instance, mFeedRepositoryProvider.get());
  }

  /**
   * The static setters assign a single field directly, so they work without building an injector,
   * and the fields must stay non-private.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.BookmarkContentJob.mUserActionService")
  public static void injectUserActionService(BookmarkContentJob instance,
      ContentApiService mUserActionService) {
    instance.userActionService = mUserActionService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.BookmarkContentJob.mFeedRepository")
  public static void injectFeedRepository(BookmarkContentJob instance,
      FeedRepository mFeedRepository) {
    instance.feedRepository = mFeedRepository;
  }
}
