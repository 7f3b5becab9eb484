/*
 * Static setters that each write one dependency into an EditProfileFragment's fields. The caller
 * supplies every value, and no setter checks for null, so a null argument is stored as is. Calling
 * a setter again replaces the earlier value.
 */
package app.userprofile.di;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import errors.ErrorHandler;

import jobs.ApiJobManagerHandler;

@QualifierMetadata( )
@DaggerGenerated
public final class NewEditUserProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  @Override
  public void injectMembers(EditProfileFragment instance) {
    // Fields are set through the static inject methods below.
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(EditProfileFragment instance,
      ApiJobManagerHandler mApiJobManagerHandler) {
    // Plain field assignment; the handler is not validated or copied.
    instance.apiJobManagerHandler = mApiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.mCacheManager")
  public static void injectCacheManager(EditProfileFragment instance, CacheManager mCacheManager) {
    // Overwrites any cache manager the fragment already holds.
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.errorHandler")
  public static void injectErrorHandler(EditProfileFragment instance, ErrorHandler errorHandler) {
    // The same handler reference is stored in the fragment.
    instance.errorHandler = errorHandler;
  }
}
