package ixretra;

import api.ApiJobManagerHandler;
import app.cache.FeedCacheStore;
import app.feed.repository.FeedRepository;

import com.weldatra.advodroid.util.helpers.ProgramDataHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FeedsFragmentMembersInjector implements MembersInjector<FeedsFragment> {
  /**
   * The signature string names the field this method sets.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mApiJobManagerHandler")
  public static void injectJobManager(FeedsFragment instance, ApiJobManagerHandler jobManager) {
    // Stored as given; a null argument leaves the field null.
    instance.mApiJobManagerHandler = jobManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mFeedRepository")
  public static void injectFeedRepository(FeedsFragment instance, FeedRepository feedRepository) {
    instance.mFeedRepository = feedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mFeedsCacheManager")
  public static void injectFeedsCacheManager(FeedsFragment instance,
      FeedCacheStore feedsCacheManager) {
    instance.mFeedsCacheManager = feedsCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.filters.FeedsFragment.mProgramDataHelper")
  public static void injectProgramDataHelper(FeedsFragment instance,
      ProgramDataHelper programDataHelper) {
    instance.mProgramDataHelper = programDataHelper;
  }
}
