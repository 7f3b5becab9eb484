/*
 * Card model for a welcome video. Its job handler is filled by injection in the constructor, and a
 * Feed set through setFeed supplies the card id. On acknowledgement it either queues a background
 * membership update or posts a no-network event.
 */
package feed2;

import android.content.Context;

import app.analytics.AnalyticsEventTracker;
import app.injection.ProgramStatePreferences;
import app.jobs.useraction.UpdateProgramMemberShipJob;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.model.ProgramMembership;
import com.weldatra.advodroid.util.ConnectivityUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import jobs.ApiJobManagerHandler;
import json.JsonUtils;

public class WelcomeVideoCardDataModel extends BaseCardDataModel {
    public String section;
    public Feed feed;

    @Inject
    public ApiJobManagerHandler apiJobManagerHandler;

    public WelcomeVideoCardDataModel() {
        // Injection runs inside the constructor, so apiJobManagerHandler is already set before
        // acknowledgeWelcomeVideo can use it.
        WeldaTraApplication.entryPointFromApp().inject(this);
    }

    @Override
    public Feed getFeed() {
        return feed;
    }

    @Override
    public void onSectionChanged(String section) {
        notifyPropertyChanged(48);
    }

    @Override
    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    @Override
    public void onCardIdChanged(String newId){
        notifyPropertyChanged(171);
    }

    public void acknowledgeWelcomeVideo(Context context) {

        // Without a network nothing is tracked or queued; only a NoNetworkEvent is posted on the
        // default EventBus.
        if (ConnectivityUtil.isNetworkAvailable(context, false, false)) {
            final ProgramMembership programMembership = new ProgramMembership();
            programMembership.setWelcomeVideoWatched(true);

            ProgramMembershipRequestResponse requestResponse = new ProgramMembershipRequestResponse();
            // The request wraps a single membership whose welcome-video-watched flag is true, and
            // it is serialised to JSON for the job.
            requestResponse.getProgramMemberships().add(programMembership);
            AnalyticsEventTracker.track("ADV:WelcomeVideo:Acknowledge:tap");
            // getCardId reads feed.getId(), so setFeed must already have been called with a
            // non-null Feed or this throws NullPointerException.
            apiJobManagerHandler.getJobManager().addJobInBackground(new UpdateProgramMemberShipJob(ProgramStatePreferences.getSessionId(), getCardId(), "dismiss",
                    JsonUtils.toJson(requestResponse), ProgramStatePreferences.getProgramMembershipId()));
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }

    public String getSection() {
        return section;
    }

    @Override
    public String getCardType() {
        return null;
    }

    @Override
    public String getCardId() {
        return feed.getId();
    }
}
