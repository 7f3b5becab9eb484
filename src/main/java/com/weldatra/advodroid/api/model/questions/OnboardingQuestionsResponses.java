package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answers to the onboarding questions, sent together with the program they belong to.
 */
public class OnboardingQuestionsResponses {

    @SerializedName("program_id")
    private String programId;

    private List<Response> responses;

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setResponses(List<Response> responses) {
        this.responses = responses;
    }
}
