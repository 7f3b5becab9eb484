package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to one question card, sent with the program it belongs to.
 */
public class QuestionsResponse {

    @SerializedName("program_id")
    private String programId;

    private Response response;

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
