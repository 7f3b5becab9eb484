/*
 * Groups the member's submissions into five state lists, each started as an empty list. Every
 * getter passes its list through orEmpty, so a field left null reads as an empty list, and
 * isSummaryResponseEmpty can call isEmpty on all five without null checks.
 */
package com.weldatra.advodroid.api.model;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's own submissions, sorted by state: drafts, published, pending review, archived and
 * scheduled.
 */
public class SubmitSummaryResponse {

    private List<Feed> drafts = new ArrayList<>();
    private List<Feed> published = new ArrayList<>();
    private List<Feed> pending = new ArrayList<>();
    private List<Feed> archived = new ArrayList<>();
    private List<Feed> scheduled = new ArrayList<>();

    public List<Feed> getDrafts() {
        return orEmpty(drafts);
    }

    public List<Feed> getPublished() {
        return orEmpty(published);
    }

    public List<Feed> getPending() {
        return orEmpty(pending);
    }

    public List<Feed> getArchived() {
        return orEmpty(archived);
    }

    public List<Feed> getScheduled() {
        return orEmpty(scheduled);
    }

    /** True when no list holds an item. */
    public boolean isSummaryResponseEmpty() {
        return getDrafts().isEmpty() && getPublished().isEmpty() && getPending().isEmpty()
                && getArchived().isEmpty() && getScheduled().isEmpty();
    }

    /**
     * A set list is returned as it is; a null list gives a new empty list on each call, so adding
     * to that result does not change this object.
     */
    private static List<Feed> orEmpty(List<Feed> list) {
        return list != null ? list : new ArrayList<>();
    }
}
