/*
 * Static setters that store a cache manager and an event queue in a UserProfileFragment's fields.
 * Values come from the caller and are assigned without null checks, so each call simply replaces
 * the current field value.
 */
package app.userprofile.di;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata( )
@DaggerGenerated
public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  @Override
  public void injectMembers(UserProfileFragment instance) {
    // Fields are set through the static inject methods below.
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.UserProfileFragment.mCacheManager")
  public static void injectMCacheManager(UserProfileFragment instance, CacheManager mCacheManager) {
    // Overwrites any earlier cache manager on the fragment.
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.UserProfileFragment.mEventQueue")
  public static void injectMEventQueue(UserProfileFragment instance, EventQueue mEventQueue) {
    // Stores the event queue reference unchanged.
    instance.eventQueue = mEventQueue;
  }
}
