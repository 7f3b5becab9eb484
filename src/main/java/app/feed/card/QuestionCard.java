/*
 * Model for a feed card that asks a question and sends back the user's answer or a dismissal.
 * Construction prepares one QuestionsResponse stamped with the current user id and injects the
 * repository and job-manager fields. setFeed must then supply the feed, because the id and type
 * getters read it. submitQuestion and dismissQuestion each check the network, overwrite the
 * Response inside that shared questionsResponse, mark the card working, run the caller's callback,
 * remove the feed from the repository and queue a SubmitAnswerJob carrying the serialized
 * response. Subclasses decide what the answer input is and whether it is valid.
 */
package app.feed.card;

import android.app.Activity;
import android.content.Context;

import analytics.AnalyticsTracker3;
import jobs.ApiJobManagerHandler;
import callback.FeedConsumer;
import app.feed.repository.FeedRepository;
import app.injection.ProgramStatePreferences;
import app.jobs.useraction.SubmitAnswerJob;
import json.JsonUtils;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.questions.QuestionsResponse;
import com.weldatra.advodroid.api.model.questions.Response;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;
import feed2.BaseCardDataModel;

import io.reactivex.Completable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class QuestionCard extends BaseCardDataModel {

    @Inject
    public ApiJobManagerHandler apiJobManagerHandler;

    @Inject
    public FeedRepository feedRepository;

    public String instruction;
    public String title;
    public String answerText;
    public QuestionsResponse questionsResponse;
    public boolean working;
    public boolean submitted;

    public QuestionCard() {
        super();
        questionsResponse = new QuestionsResponse();
        questionsResponse.setProgramId(ProgramStatePreferences.getCurrentUserId());

        WeldaTraApplication.entryPointFromApp().inject(this);
    }

    public abstract boolean isAnswerValid();

    public abstract String getAnswerInput();

    @Override
    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isWorking() {
        return working;
    }

    /**
     * Each setter below stores its value and then notifies data-binding observers with a fixed
     * numeric field id, which must match the generated binding id for that property.
     */
    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
        notifyPropertyChanged(97);
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
        notifyPropertyChanged(65);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(169);
    }

    public void setWorking(boolean working) {
        this.working = working;
        notifyPropertyChanged(160);
    }

    public void showRequiredError(boolean show) {
        notifyPropertyChanged(159);
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
        notifyPropertyChanged(81);
    }

    /**
     * With no network, only a NoNetworkEvent is posted: no callback runs and no state changes. An
     * invalid answer clears working, signals the required error and replaces the answer text with
     * the required string resource before onInvalid runs. A valid answer follows the steps below,
     * in order.
     */
    public void submitQuestion(Context context, FeedConsumer<Boolean> onValidSubmit, FeedConsumer<Boolean> onInvalid) {
        if (ConnectivityUtil.isNetworkAvailable(context, false, false)) {
            if (isAnswerValid()) {
                Activity activity = ConnectivityUtil.findActivity(context);
                if(activity!=null){
                    UIUtil.hideKeyboardFromActivity(activity);
                } else{
                    UIUtil.toggleKeyboard(context);
                }
                Response response = new Response();
                response.setQuestionId(getFeedId());
                response.setAnswerText(getAnswerInput());
                questionsResponse.setResponse(response);
                // Either callback may be null. onValidSubmit runs before the feed is removed and
                // the job is queued.
                setWorking(true);
                if (onValidSubmit != null) {
                    onValidSubmit.accept(true);
                }
                // No scheduler is given, so the action runs on the calling thread during
                // subscribe, and the feed is gone from the repository before the job below is
                // queued.
                Completable.fromAction(this::sendSubmitJob).subscribe();
                // The response is serialized here, so the job carries the Response set just above.
                // The last argument marks the job as a submit.
                apiJobManagerHandler.getJobManager().addJob(new SubmitAnswerJob(ProgramStatePreferences.getSessionId(), getFeedId(), JsonUtils.toJson(questionsResponse), "submit"));
                AnalyticsTracker3.track(getFeedId(), "ADV:ContentCard:Question:tap", getFooter());
            } else {
                setWorking(false);
                showRequiredError(true);
                setAnswerText(context.getString(R.string.required));
                if (onInvalid != null) {
                    onInvalid.accept(true);
                }
            }
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());

        }
    }

    private void sendSubmitJob() {
        feedRepository.removeFeed(getFeedId());
    }

    /**
     * Same flow as a valid submit, but with no validity check, no keyboard handling and no
     * analytics. The answer text sent is empty and the job is marked dismiss.
     */
    public void dismissQuestion(Context context, FeedConsumer<Boolean> onDismiss) {
        if (ConnectivityUtil.isNetworkAvailable(context, false, false)) {
            Response response = new Response();
            response.setQuestionId(getFeedId());
            response.setAnswerText("");
            questionsResponse.setResponse(response);
            setWorking(true);

            if (onDismiss != null) {
                onDismiss.accept(true);
            }
            Completable.fromAction(this::sendDismissJob).subscribe();
            apiJobManagerHandler.getJobManager().addJob(new SubmitAnswerJob(ProgramStatePreferences.getSessionId(), getFeedId(), JsonUtils.toJson(questionsResponse), "dismiss"));
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());

        }
    }

    private void sendDismissJob() {
        feedRepository.removeFeed(getFeedId());
    }


    @Override
    public String getCardType() {
        return feed.getType();
    }

    /**
     * Throws if feed is null. The id it returns is also used as the question id and job id in both
     * flows above.
     */
    @Override
    public String getFeedId() {
        return feed.getId();
    }


}
