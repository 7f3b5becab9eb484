package com.weldatra.advodroid.activityfeed.ui;

import android.content.Context;

import callback.FeedConsumer;

/**
 * What a date question card asks of its model: the date shown as its header, setting that date,
 * and opening the picker that chooses it.
 */
public interface TlcCardActions {

    String getHeaderTitle();

    void setSelectedTab(String value);

    /** Opens the picker; the callback receives the date shown once one is picked. */
    void loadContent(Context context, FeedConsumer<String> callback);
}
