/*
 * Dagger field injector for FeedCardModel: the static methods write the repository and the job
 * manager handler straight into the card's public fields, and the annotations record the field
 * signatures Dagger matches. injectMembers itself does nothing, so a card passed only to it keeps
 * both fields unset.
 */
package feed2;

import app.feed.repository.FeedRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import jobs.ApiJobManagerHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata({})
@DaggerGenerated
public final class OnboardingCard_MembersInjector implements MembersInjector<FeedCardModel> {

    @Override
    public void injectMembers(FeedCardModel instance) {
        // Fields are set through the static methods below.
    }

    @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel.mFeedRepository")
    public static void injectFeedRepository(FeedCardModel instance, FeedRepository mFeedRepository) {
        instance.feedRepository = mFeedRepository;
    }

    @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel.mApiJobManagerHandler")
    public static void injectApiJobManagerHandler(FeedCardModel instance,
            ApiJobManagerHandler mApiJobManagerHandler) {
        // Assigns the handler as given, with no null check.
        instance.apiJobManagerHandler = mApiJobManagerHandler;
    }
}
