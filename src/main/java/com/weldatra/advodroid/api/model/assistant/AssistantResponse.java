package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.ArrayList;
import java.util.List;

import model.AssistantResponse2;

/**
 * The assistant's answer to a command or an action: the message it replies with.
 */
public class AssistantResponse {

    @SerializedName("data")
    public AssistantMessageApiModel data;

    @SerializedName("meta")
    public Meta meta;

    /** The reply as chat rows: one assistant row holding the message; none when there is no message. */
    public List<AssistantResponse2> items() {
        List<AssistantResponse2> rows = new ArrayList<>();
        if (data != null) {
            AssistantResponse2 row = new AssistantResponse2(data.text, AssistantResponse2.MessageType.ASSISTANT);
            row.apiMessage = data;
            rows.add(row);
        }
        return rows;
    }

    /** As items(), each row marked with the source it was asked for. */
    public List<AssistantResponse2> items(String source) {
        List<AssistantResponse2> rows = items();
        for (AssistantResponse2 row : rows) {
            row.source = source;
        }
        return rows;
    }
}
