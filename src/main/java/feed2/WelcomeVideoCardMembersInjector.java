/*
 * Dagger members injector for WelcomeVideoCardDataModel. It holds a provider for
 * ApiJobManagerHandler, and on each injectMembers call it takes an instance from the provider and
 * writes it into the model's public field through the static helper.
 */
package feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoCardMembersInjector implements MembersInjector<WelcomeVideoCardDataModel> {
    private final Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider;

    public WelcomeVideoCardMembersInjector(
            Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider) {
        this.mApiJobManagerHandlerProvider = mApiJobManagerHandlerProvider;
    }

    public static MembersInjector<WelcomeVideoCardDataModel> create(
            Provider<ApiJobManagerHandler> mApiJobManagerHandlerProvider) {
        return new WelcomeVideoCardMembersInjector(mApiJobManagerHandlerProvider);
    }

    @Override
    public void injectMembers(WelcomeVideoCardDataModel instance) {
        // The provider is asked on every call, so whether models share a handler depends on the
        // binding's scope, not on this class.
        injectApiJobManagerHandler(instance, mApiJobManagerHandlerProvider.get());
    }


    @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel.mApiJobManagerHandler")
    public static void injectApiJobManagerHandler(
            WelcomeVideoCardDataModel instance,
            ApiJobManagerHandler mApiJobManagerHandler) {
        // A plain assignment to the public field, callable without an injector instance.
        instance.apiJobManagerHandler = mApiJobManagerHandler;
    }
}
