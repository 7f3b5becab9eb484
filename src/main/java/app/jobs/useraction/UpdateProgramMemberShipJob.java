/*
 * Sends a program membership update for userId and reacts to the reply. q() injects the services
 * and calls updateProgramMembership with programId, userId and source; errors go to a plain
 * ApiErrorCallback. On a non-null response, its status is stored in ProgramStatePreferences. The
 * feed under feedId is removed when e_2.i matches action against "dismiss", and an
 * UpdateFeedEvent(false) is posted for every response, null or not.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.events.UpdateFeedEvent;

import javax.inject.Inject;

import api2.AdminService;

import api.ApiErrorCallback;

import app.feed.repository.FeedRepository;
import app.injection.ProgramStatePreferences;

import org.greenrobot.eventbus.EventBus;

import app.jobs.Job;
import job.JobConfig;

import i8.n_2;

import to.e_2;

public class UpdateProgramMemberShipJob extends Job {
    @Inject
    public transient AdminService adminService;

    @Inject
    public transient FeedRepository feedRepository;

    public String userId;
    public String programId;
    public String feedId;
    public String source;
    public String action;

    /**
     * The argument order is programId, feedId, action, source, userId. action is not sent in the
     * request; it only decides whether the feed is removed.
     */
    public UpdateProgramMemberShipJob(final String programId, final String feedId, final String action, final String source, final String userId) {
        super(new n_2(JobConfig.PRIORITY_MEMBERSHIP)
                .k()
                .j()
                .h("update_program_membership_action"));
        this.programId = programId;
        this.feedId = feedId;
        this.source = source;
        this.userId = userId;
        this.action = action;
    }

    @Override
    public void q() {
        WeldaTraApplication.entryPointFromApp().inject(this);
        adminService.updateProgramMembership(programId, userId, source, this::onMembershipResponse, new ApiErrorCallback());
    }

    private void onMembershipResponse(ProgramMembershipRequestResponse response) {
        if (response != null) {
            ProgramStatePreferences.setProgramMembershipStatus(response.getProgramMembershipStatus());
        }
        if (e_2.i(action, "dismiss"))
            refreshFeed();
        EventBus.getDefault().post(new UpdateFeedEvent(false));
    }

    public final void refreshFeed() {
        // Removes the feed stored under feedId; nothing is fetched here.
        feedRepository.removeFeed(feedId);
    }
}
