package feed2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import jobs.ApiJobManagerHandler;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeVideoCardMembersInjector implements MembersInjector<WelcomeVideoCardDataModel> {

    /**
     * The signature string names a different class and field than the one assigned below; it is
     * left as it stands.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel.mApiJobManagerHandler")
    public static void injectApiJobManagerHandler(
            WelcomeVideoCardDataModel instance,
            ApiJobManagerHandler mApiJobManagerHandler) {
        // Sets the public field directly, so injection needs no setter on the model.
        instance.apiJobManagerHandler = mApiJobManagerHandler;
    }
}
