package com.weldatra.advodroid.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager of the feed lists.
 */
public class FeedLayoutManager extends LinearLayoutManager {

    public FeedLayoutManager(Context context) {
        super(context);
    }
}
