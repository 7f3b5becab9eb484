package com.weldatra.advodroid.contentlists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.dig.android.googleplay.R;

import app.channel.ui.ChannelFeedFragment;
import app.hilt.modules.HiltActivityBase;

/**
 * A list of content, or of the people behind a reaction: the likes of a post, the user's
 * bookmarks or recent activity. It is opened with the list's kind and the item it belongs to.
 */
public class ContentListActivity extends HiltActivityBase {
    public static final String EXTRA_FEED_ITEM_ID = "feed_item_id";
    public static final String EXTRA_FEED_ID = "feed_id";
    public static final String EXTRA_ACTION = "content_action";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_PROFILE_ID = "profile_id";
    public static final String EXTRA_QUERY = "query";
    public static final String EXTRA_PROGRAM_ID = "program_id";
    public static final String EXTRA_ENDPOINT = "endpoint";

    public static Intent newIntent(Context context, String feedItemId, String feedId,
                                   AppConstants.ContentAction action, String count, String profileId) {
        return new Intent(context, ContentListActivity.class)
                .putExtra(EXTRA_FEED_ITEM_ID, feedItemId)
                .putExtra(EXTRA_FEED_ID, feedId)
                .putExtra(EXTRA_ACTION, action == null ? null : action.name())
                .putExtra(EXTRA_COUNT, count)
                .putExtra(EXTRA_PROFILE_ID, profileId);
    }

    /** A list of the kind for a member's profile (its bookmarks or recent activity). */
    public static Intent createIntent(Context context, AppConstants.ContentAction action, String profileId) {
        return newIntent(context, null, null, action, null, profileId);
    }

    /** A list of search results (SEARCH_VIEW_ALL): the query, its program and the endpoint that lists them. */
    public static Intent createIntent(Context context, String feedItemId, String feedId,
                                      AppConstants.ContentAction action, String query, String programId,
                                      String endpoint) {
        return new Intent(context, ContentListActivity.class)
                .putExtra(EXTRA_FEED_ITEM_ID, feedItemId)
                .putExtra(EXTRA_FEED_ID, feedId)
                .putExtra(EXTRA_ACTION, action == null ? null : action.name())
                .putExtra(EXTRA_QUERY, query)
                .putExtra(EXTRA_PROGRAM_ID, programId)
                .putExtra(EXTRA_ENDPOINT, endpoint);
    }

    /** The kind of list: from the extra, else from the link the screen was opened with (sc://bookmarks). */
    public AppConstants.ContentAction getContentAction() {
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        if (action != null) {
            return AppConstants.ContentAction.valueOf(action);
        }
        if (getIntent().getData() != null && "bookmarks".equals(getIntent().getData().getHost())) {
            return AppConstants.ContentAction.BOOKMARK;
        }
        return AppConstants.ContentAction.RECENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_container;
    }

    @Override
    public String getScreenTitle() {
        switch (getContentAction()) {
            case LIKE:
                return getString(R.string.content_list_likes);
            case BOOKMARK:
                return getString(R.string.content_list_bookmarks);
            default:
                return getString(R.string.content_list_activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.basetoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getScreenTitle());
        if (getContentAction() == AppConstants.ContentAction.LIKE) {
            if (savedInstanceState == null) {
                app.likes.LikesListFragment likes = new app.likes.LikesListFragment();
                likes.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.root_container, likes).commit();
            }
        } else {
            showList(savedInstanceState);
        }
    }

    /**
     * The list of the kind as the feed list loads it (its content-list mode): the profile and
     * program of the extras, the search's endpoint for a search's list, all of it unfiltered.
     */
    private void showList(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        arguments.putSerializable("feed_type", AppConstants.NavigationSource.CONTENT_LIST);
        arguments.putSerializable("content_list_type", getContentAction());
        arguments.putSerializable("filter_type", AppConstants.ReadFilter.ALL);
        arguments.putString("api_url", getIntent().getStringExtra(EXTRA_ENDPOINT));
        ChannelFeedFragment list = new ChannelFeedFragment();
        list.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.root_container, list).commit();
    }
}
