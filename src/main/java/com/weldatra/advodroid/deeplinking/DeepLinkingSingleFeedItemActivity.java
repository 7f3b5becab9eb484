/*
 * Full-screen host that shows one feed item in FeedItemFragment. It passes the "feed_item" string
 * extra to the fragment together with the "deep_link_origin" extra. A missing intent or an empty
 * extra shows a not-found toast and finishes. Leaving through back or the up button ends in
 * close(), which sets a slide-down exit animation and launches the main activity through UIUtil.
 */
package com.weldatra.advodroid.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import databinding.BaseFragmentContainerBinding;
import deeplink.DeepLinkFeedActivityBase;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.util.ui.UIUtil;

import dagger.hilt.android.AndroidEntryPoint;

import json.JsonUtils;

import feed.FeedItemFragment;

import text.StringUtils;

import app.ui.login2.ToastHelper;

@AndroidEntryPoint
public class DeepLinkingSingleFeedItemActivity extends DeepLinkFeedActivityBase {

    /**
     * Set in onCreate by data binding; the toolbar is read from its appBar.
     */
    public BaseFragmentContainerBinding binding;
    /**
     * Holds the last "feed_item" extra read by loadFeedItem; onSaveInstanceState writes it back
     * under the same key.
     */
    public String feedItemId;

    public static Intent createIntent(Context context, Feed feed, String deepLinkOrigin) {
        Intent intent = new Intent(context, DeepLinkingSingleFeedItemActivity.class);
        // The feed is stored as JSON text under "feed_item", the key loadFeedItem later reads and
        // passes to the fragment.
        intent.putExtra("feed_item", JsonUtils.toJson(feed));
        intent.putExtra("deep_link_origin", deepLinkOrigin);
        return intent;
    }

    public final void close() {
        // An enter animation of 0 means none; only the exit slides down.
        overridePendingTransition(0, com.weldatra.dig.android.googleplay.R.anim.slide_down);
        UIUtil.launchMainActivity(this);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Trace: the callback added in onCreate is enabled, so this is true and super dispatches
        // to it; the callback disables itself and re-enters here, where the value is now false (if
        // no other callback is enabled), super runs the default back action and close() runs; then
        // the callback re-enables itself, and the outer call skips close(), so close runs once per
        // press.
        boolean handledByCallback = getOnBackPressedDispatcher().hasEnabledCallbacks();
        super.onBackPressed();
        if (!handledByCallback) close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, com.weldatra.dig.android.googleplay.R.layout.base_fragment_container);

        Toolbar toolbar = binding.appBar.toolbarView;
        // The binding's toolbar can be null, so the action bar is configured only when it exists.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        if (intent != null) {
            loadFeedItem(intent);
        } else {
            showNotFound();
        }
        // While handling, the callback disables itself so the nested onBackPressed reaches the
        // default handling instead of looping back into this callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                onBackPressed();
                setEnabled(true);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadFeedItem reads the item id from the new intent but the origin from getIntent(),
        // which this method does not replace.
        loadFeedItem(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() runs before close(), so the main activity is launched while this one is
            // already finishing.
            finish();
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written when no item was loaded.
        if (StringUtils.isNotEmpty(feedItemId)) {
            outState.putString("feed_item", feedItemId);
        }
        super.onSaveInstanceState(outState);
    }

    public final void loadFeedItem(Intent intent) {
        feedItemId = intent.getStringExtra("feed_item");
        if (StringUtils.isNotEmpty(feedItemId)) {
            // The transaction is skipped once the activity is destroyed, since committing then
            // throws IllegalStateException.
            if (!isDestroyed()) {
                // replace drops any fragment already in root_container, so a new intent swaps the
                // shown item instead of stacking another.
                getSupportFragmentManager().beginTransaction().replace(com.weldatra.dig.android.googleplay.R.id.root_container, FeedItemFragment.newInstance(feedItemId,
                        getIntent().getStringExtra("deep_link_origin"))).commit();
            }
        } else {
            showNotFound();
        }
    }

    public final void showNotFound() {
        // Shows the 404 error text, then finish leaves no empty screen behind.
        ToastHelper.showMessage(com.weldatra.dig.android.googleplay.R.string.api_404_error);
        finish();
    }
}
