package app.customtabs;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import app.feed.repository.FeedRepository;

import app.jobs.ApiJobManagerHandler;

/**
 * Sets the receiver's injected fields one by one; each static method writes a single field and
 * does nothing else.
 */
@QualifierMetadata
@DaggerGenerated
public final class CustomTabReceiverMembersInjector implements MembersInjector<CustomTabBroadcastReceiver> {
  /**
   * The signature string names the field this method fills and has to match the field's full name
   * on the receiver class.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(CustomTabBroadcastReceiver instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    // Writes the field directly, so the field on the receiver cannot be private.
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mEventQueue")
  public static void injectMEventQueue(CustomTabBroadcastReceiver instance, EventQueue mEventQueue) {
    instance.mEventQueue = mEventQueue;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mFeedRepository")
  public static void injectMFeedRepository(CustomTabBroadcastReceiver instance, FeedRepository mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mCacheManager")
  public static void injectMCacheManager(CustomTabBroadcastReceiver instance, CacheManager mCacheManager) {
    instance.mCacheManager = mCacheManager;
  }

  /**
   * The receiver gets a shared CompositeDisposable here rather than creating its own.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver.mGlobalCompositeDisposable")
  public static void injectMGlobalCompositeDisposable(CustomTabBroadcastReceiver instance,
      CompositeDisposable mGlobalCompositeDisposable) {
    instance.mGlobalCompositeDisposable = mGlobalCompositeDisposable;
  }
}
