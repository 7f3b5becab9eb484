/*
 * Fills LoginActivity's injected fields from four providers. injectMembers calls get on each
 * provider and hands the value to a static setter that assigns one field, and those setters can
 * also be called directly. Each setter's InjectedFieldSignature names the field it writes. In two
 * cases the field differs from the setter's name: injectProgramsRepository sets identityService,
 * and injectRestrictionHandler sets identifierProvider.
 */
package app.ui.login2;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.authentication.LoginActivity;

import api2.AuthApi;

import app.program.repository.ProgramsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import identity.IdentifierProvider;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ProgramsRepository> mProgramsRepositoryProvider;

  private final Provider<AuthApi> mAuthenticationServiceProvider;

  private final Provider<IdentifierProvider> mRestrictionHandlerProvider;

  public LoginActivityMembersInjector(Provider<CacheManager> mCacheManagerProvider,
      Provider<ProgramsRepository> mProgramsRepositoryProvider,
      Provider<AuthApi> mAuthenticationServiceProvider,
      Provider<IdentifierProvider> mRestrictionHandlerProvider) {
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mProgramsRepositoryProvider = mProgramsRepositoryProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.mRestrictionHandlerProvider = mRestrictionHandlerProvider;
  }

  /**
   * Works like the constructor; the providers are stored, not resolved, so no dependency is
   * created until injectMembers runs.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ProgramsRepository> mProgramsRepositoryProvider,
      Provider<AuthApi> mAuthenticationServiceProvider,
      Provider<IdentifierProvider> mRestrictionHandlerProvider) {
    return new LoginActivityMembersInjector(mCacheManagerProvider, mProgramsRepositoryProvider, mAuthenticationServiceProvider, mRestrictionHandlerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Providers are queried on every call, so whether repeated injections share instances depends
    // on how each binding is scoped.
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectProgramsRepository(instance, mProgramsRepositoryProvider.get());
    injectAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectRestrictionHandler(instance, mRestrictionHandlerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.cacheManager")
  public static void injectCacheManager(LoginActivity instance, CacheManager mCacheManager) {
    // Direct assignment from another package requires cacheManager to be public; the same holds
    // for the other three injected fields.
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.identityService")
  public static void injectProgramsRepository(LoginActivity instance,
      ProgramsRepository mProgramsRepository) {
    instance.identityService = mProgramsRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.loginApi")
  public static void injectAuthenticationService(LoginActivity instance,
      AuthApi mAuthenticationService) {
    instance.loginApi = mAuthenticationService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.login.authentication.LoginActivity.identifierProvider")
  public static void injectRestrictionHandler(LoginActivity instance,
      IdentifierProvider mRestrictionHandler) {
    instance.identifierProvider = mRestrictionHandler;
  }
}
