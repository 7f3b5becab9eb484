/*
 * Models an onboarding card holding a list of questions, one bindable view model per question and
 * the response object sent on submit. The constructor builds the view models and only then has the
 * application's entry point inject the job manager handler and repository. submit checks
 * connectivity, clears errors and re-runs validation, reports progress through two callbacks,
 * marks the card submitted and queues a SubmitAnswerJob carrying the answers as JSON;
 * showServerErrors later clears the submitted flag and shows the server's message. Error text and
 * the submitted flag reach the UI through notifyPropertyChanged.
 */
package feed2;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.k_2;
import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.questions.OnboardingQuestionsResponses;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.api.model.questions.Response;
import com.weldatra.advodroid.events.NoNetworkEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import analytics.AnalyticsTracker3;
import app.feed.card.BaseCard;
import app.feed.repository.FeedRepository;
import app.injection.ProgramStatePreferences;
import app.jobs.useraction.SubmitAnswerJob;
import callback.FeedConsumer;
import jobs.ApiJobManagerHandler;
import json.JsonUtils;
import logging.Logger;
import questions.viewmodel.ChoiceQuestionModel;
import questions.viewmodel.DateQuestionModel;
import questions.viewmodel.QuestionItemModel;
import text.StringUtils;

/**
 * This class models the data needed for displaying
 * the onboarding questions card in the activity feed
 */
public class FeedCardModel extends BaseCard {

    public FragmentManager fragmentManager;
    public List<Questions> questions;
    public boolean submitted;
    public k_2<QuestionItemModel> questionViewModels = new k_2<>();
    public OnboardingQuestionsResponses onboardingResponses = new OnboardingQuestionsResponses();
    public String errorMessage;

    public Feed feed;

    @Override
    public Feed getFeed() {
        return feed;
    }

    /**
     * For each view model whose view-all label is not blank, sets its session id to an empty
     * string, then clears the card's message only when one is showing, which avoids a needless
     * change notification.
     */
    public final void clearErrors() {
        for (int i = 0; i < questionViewModels.size(); i++) {
            QuestionItemModel questionItemModel = questionViewModels.get(i);
            if (StringUtils.isNotBlank(questionItemModel.getViewAllLabel())) {
                questionItemModel.setSessionId("");
            }
        }
        if (StringUtils.isNotBlank(getErrorMessage())) {
            setErrorMessage("");
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * questions and fragmentManager must be set before createQuestionViewModels, which loops over
     * the list and hands fragmentManager to date models; injection runs last, so
     * apiJobManagerHandler and feedRepository are still null while the view models are built.
     */
    public FeedCardModel(List<Questions> questions, FragmentManager fragmentManager) {
        this.questions = questions;
        this.fragmentManager = fragmentManager;
        createQuestionViewModels();
        this.onboardingResponses.setProgramId(ProgramStatePreferences.getProgramId());
        WeldaTraApplication.entryPointFromApp().inject(this);
    }

    @Override
    public String getCardType() {
        return "onboarding";
    }

    /**
     * Construct the specific viewmodel we need to bind to the ui
     * based on the given question type.
     * If no viewmodel was created, the card is marked as submitted.
     */
    public final void createQuestionViewModels() {

        for (Questions questions : questions) {

            if (StringUtils.isNotBlank(questions.getQuestionType())) {
                // Maps dropdown to ChoiceQuestionModel, text_answer to QuestionItemModel and
                // date_picker to DateQuestionModel; any other type, or a blank one, is logged and
                // gets no view model, so the card can show fewer questions than it was given.
                switch (questions.getQuestionType()) {

                    case "dropdown":
                        ChoiceQuestionModel choiceQuestionModel = new ChoiceQuestionModel(questions);
                        questionViewModels.add(choiceQuestionModel);
                        break;

                    case "text_answer":
                        QuestionItemModel questionItem = new QuestionItemModel(questions);
                        questionViewModels.add(questionItem);
                        break;

                    case "date_picker":
                        DateQuestionModel dateQuestionModel = new DateQuestionModel(questions, fragmentManager);
                        questionViewModels.add(dateQuestionModel);
                        break;

                    default:
                        Logger.error("initializeQuestions: no matching type");
                        break;
                }
            } else {
                Logger.error("initializeQuestions: questiontype is null");
            }
        }

        if (questionViewModels == null || questionViewModels.size() == 0) {
            setSubmitted(true);
        } else {
            // Sets imeNextAction on the last view model only; with three questions, just the
            // third.
            questionViewModels.get(questionViewModels.size() - 1).imeNextAction = true;
        }
    }

    /**
     * Stops at the first view model with a blank getUserId: with three models and the second
     * blank, it returns false without reading the third and sets the required_all message. A card
     * with no view models passes.
     */
    public boolean validateAnswers(Context c) {
        boolean isValid = true;

        for (int i = 0; i < questionViewModels.size(); i++) {
            QuestionItemModel questionItemModel = questionViewModels.get(i);
            if (StringUtils.isBlank(questionItemModel.getUserId())) {
                isValid = false;
                break;
            }
        }
        if (!isValid) {
            setErrorMessage(c.getString(R.string.required_all));
        }

        return isValid;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    /**
     * Without a connection posts NoNetworkEvent and calls neither callback. With one, an invalid
     * form calls onError(true) only, while a valid form calls onError(false) then
     * onSubmitting(true), hides the keyboard, sets submitted before the job is queued and tracks a
     * tap event. Either callback may be null.
     */
    public void submit(Context context, FeedConsumer<Boolean> onSubmitting, FeedConsumer<Boolean> onError) {

        if (ConnectivityUtil.isConnected(context, false, false)) {
            clearErrors();
            boolean isValid = validateAnswers(context);
            if (isValid) { // All answers valid. Submit.
                if (onError != null) {
                    onError.accept(false);
                }
                if (onSubmitting != null) {
                    onSubmitting.accept(true);
                }

                // Hides the keyboard through the activity found from context, or toggles it when
                // none is found.
                Activity activity = ConnectivityUtil.findActivity(context);
                if (activity != null) {
                    UIUtil.hideKeyboardFromActivity(activity);
                } else {
                    UIUtil.toggleKeyboard(context);
                }
                setSubmitted(true);

                List<Response> responses = new ArrayList<>();
                for (int i = 0; i < questionViewModels.size(); i++) {
                    QuestionItemModel questionItemModel = questionViewModels.get(i);

                    // Each response pairs the question id with the text from getUserId and the
                    // model's input type, in view-model order.
                    Response response = new Response();
                    response.setQuestionId(questionItemModel.getQuestionId());
                    response.setAnswerText(questionItemModel.getUserId());
                    response.setQuestionType(questionItemModel.getInputType());

                    responses.add(response);
                }
                onboardingResponses.setResponses(responses);

                // The job carries the stored session id, this card's fixed feed id and the whole
                // response object as JSON, including the program id set in the constructor.
                SubmitAnswerJob job = new SubmitAnswerJob(ProgramStatePreferences.getSessionId(), getFeedId(), JsonUtils.toJson(onboardingResponses), "submit_onboarding");

                apiJobManagerHandler.getJobManager().addJob(job);
                AnalyticsTracker3.trackEvent("ADV:ContentCard:Onboard:tap", getFooter());
            } else if (onError != null) {
                onError.accept(true);
            }
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
        }

    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(37);
    }

    /**
     * Clears submitted first, notifying the UI. With a map, shows the message for the first view
     * model whose question id is a key: models q1 and q2 with only q2 in the map show q2's text.
     * If no key matches, no message is set; genericMessage is shown only when errors is null.
     */
    public void showServerErrors(Map<String, String> errors, String genericMessage) {

        setSubmitted(false);

        if (errors != null) {
            for (int i = 0; i < questionViewModels.size(); i++) {
                QuestionItemModel question = questionViewModels.get(i);
                if (errors.containsKey(question.getQuestionId())) {
                    setErrorMessage(errors.get(question.getQuestionId()));
                    return;
                }
            }
            return;
        }
        setErrorMessage(genericMessage);

    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
        notifyPropertyChanged(145);
    }

    @Override
    public String getFeedId() {
        return "-8";
    }

    /**
     * Filled by injection at the end of the constructor; submit relies on apiJobManagerHandler
     * being set.
     */
    @Inject public ApiJobManagerHandler apiJobManagerHandler;
    @Inject public FeedRepository feedRepository;
}
