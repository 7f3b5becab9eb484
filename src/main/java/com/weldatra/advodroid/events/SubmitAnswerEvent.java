package com.weldatra.advodroid.events;

import com.weldatra.advodroid.AppConstants;

import java.util.Map;

/**
 * How sending the answers to a question ended: the question, the outcome, the source the answers
 * were sent from ("submit", "dismiss", "submit_onboarding"), and on failure the message to show and
 * the server's messages by field name (either may be empty or null).
 */
public class SubmitAnswerEvent {

    private final String questionId;
    private final AppConstants.Outcome outcome;
    private final String source;
    private final String errorMessage;
    private final Map<String, String> errorMap;

    public SubmitAnswerEvent(String questionId, AppConstants.Outcome outcome, String source,
                             String errorMessage, Map<String, String> errorMap) {
        this.questionId = questionId;
        this.outcome = outcome;
        this.source = source;
        this.errorMessage = errorMessage;
        this.errorMap = errorMap;
    }

    public String getQuestionId() {
        return questionId;
    }

    public AppConstants.Outcome getOutcome() {
        return outcome;
    }

    public String getSource() {
        return source;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, String> getErrorMap() {
        return errorMap;
    }
}
