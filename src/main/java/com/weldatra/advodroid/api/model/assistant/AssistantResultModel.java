/*
 * Holds one assistant search result in public, mutable fields, filled either one by one after the
 * no-argument constructor or all at once by the full constructor. type names the kind of result,
 * and pollResults holds a poll's answers as AssistantPollResult rows. Only title and description
 * have getters; other code reads the remaining fields directly.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.weldatra.advodroid.api.model.iaction.Action;

import java.io.Serializable;
import java.util.List;

/** One result of an assistant search: content, a profile, a channel, a poll or a summary. */
public class AssistantResultModel implements Serializable {
    public String id;
    public String type;
    public String title;
    public String description;
    public String imageUrl;
    public String backgroundColor;
    public String subtitle;
    public String attribution;
    public String date;
    public String iconUrl;
    public String url;
    public List<AssistantPollResult> pollResults;
    public Action action;

    public AssistantResultModel() {
    }

    /**
     * Takes thirteen arguments in field order, eleven of them Strings, so arguments passed in the
     * wrong position still compile; each is assigned straight to the field of the same name, and
     * the pollResults list is stored as given, not copied.
     */
    public AssistantResultModel(String id, String type, String title, String description,
                                String imageUrl, String backgroundColor, String subtitle,
                                String attribution, String date, String iconUrl, String url,
                                List<AssistantPollResult> pollResults, Action action) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.subtitle = subtitle;
        this.attribution = attribution;
        this.date = date;
        this.iconUrl = iconUrl;
        this.url = url;
        this.pollResults = pollResults;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
