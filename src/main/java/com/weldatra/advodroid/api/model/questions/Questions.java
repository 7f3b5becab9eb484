package com.weldatra.advodroid.api.model.questions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question a program asks its members: its type picks the input (dropdown, text_answer,
 * date_picker), choices feed a dropdown.
 */
public class Questions {

    private String id;

    @SerializedName("question_type")
    private String questionType;

    @SerializedName("question_text")
    private String questionText;

    @SerializedName("help_text")
    private String helpText;

    private List<String> choices;

    public String getId() {
        return id;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getHelpText() {
        return helpText;
    }

    public List<String> getChoices() {
        return choices;
    }
}
