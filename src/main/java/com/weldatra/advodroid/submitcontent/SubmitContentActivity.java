/*
 * Runs the content submission screen: it admits only authenticated users who pass checkAccess,
 * then lets a handler chosen from the launch intent drive the form. The activity mostly forwards
 * lifecycle and user events to that handler: back and up navigation, activity and permission
 * results, keyboard visibility from the event bus, and saving of in-progress work on pause and
 * state save. onNewIntent builds a fresh handler for the new intent, and launchEdit starts the
 * screen for an existing feed item.
 */
package com.weldatra.advodroid.submitcontent;

import app.ui.login2.ToastHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEventTracker;
import app.databinding2.SubmitContentBinding;
import app.activity.BaseActivity;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.util.FeedCache;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import program.ProgramUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import routing.DeepLinkRequestFactory;

import navigation.TaskRootHelper;

@AndroidEntryPoint
public class SubmitContentActivity extends BaseActivity {
    @Inject
    public CacheManager cacheManager;

    public SubmitContentBinding binding;
    public BaseSubmissionHandler submissionHandler;
    public ProgressDialog progressDialog;
    public KeyboardObserver keyboardObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // An unauthenticated launch stores the intent's extras and type in the cache manager and
        // closes instead of showing the form.
        if (!ProgramUtil.isAuthenticated(this)) {
            if (intent != null) {
                cacheManager.storeBundle(intent.getExtras(), intent.getType());
            }

            finish();
            return;
        }

        if (!checkAccess()) {
            finish();
            return;
        }

        // The binding must exist before the toolbar, handler and keyboard observer are set up,
        // since all three read views from it.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_content);

        setupToolbar();
        initHandler(intent);
        initKeyboardObserver();
        // Back presses through the dispatcher and through the overridden onBackPressed both go to
        // the handler's cancel action, so the activity itself never closes on back.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                submissionHandler.onCancelClicked();
            }
        });
    }

    @Override
    public void onBackPressed() {
        submissionHandler.onCancelClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up in the toolbar is treated like back and ends in the handler's cancel action.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard avoids registering twice, which the event bus rejects; registration lasts
        // until onPause.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Start monitor to save yourself.
        if (null != submissionHandler) {
            submissionHandler.startInProgressSaver();
        }
    }

    public final void initHandler(Intent intent) {
        // Replaces any earlier handler with one built for this intent.
        submissionHandler = SubmissionHandlers.Companion.createHandler(this, binding, intent);

        if (submissionHandler != null) {
            try {
                submissionHandler.handleIntent(intent);
            } catch (IllegalArgumentException e) {
                // A handler that rejects the intent's parameters with IllegalArgumentException
                // ends the screen after a toast.
                ToastHelper.show(this, R.string.parameters_verification, Toast.LENGTH_LONG);
                finish();
            }
        } else {
            // With no handler for the intent, the user is sent to the default deep link instead of
            // staying on an empty form.
            ToastHelper.show(this, R.string.share_fail, Toast.LENGTH_LONG);
            startActivity(DeeplinkHandler.createUntrackedUriIntent(this, Uri.parse(DeepLinkRequestFactory.getDefaultDeepLink())));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Stop/Waste monitor
        if (null != submissionHandler) {
            // Saves the current work before stopping the saver that onResume started.
            submissionHandler.saveInProgress();
            submissionHandler.saveInProgressStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves in-progress work whenever the system saves state, in addition to the save in
        // onPause.
        if (null != submissionHandler) {
            submissionHandler.saveInProgress();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initHandler(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these request codes reach the handler; results for any other code are ignored here.
        if (
            requestCode == 8761 ||
            requestCode == 8762 ||
            requestCode == 8763 ||
            requestCode == 8765 ||
            requestCode == 8767 ||
            requestCode == 8766 ||
            requestCode == 3452 ||
            requestCode == 9764 ||
            requestCode == 23 ||
            requestCode == 3453) {
            submissionHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // When this activity is the task's root, finishing it also hands off to TaskRootHelper.
        if (this.isTaskRoot()) {
            TaskRootHelper.onTaskRootFinished(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        submissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Delivered only while registered between onResume and onPause; it passes the keyboard's
     * visibility on to the handler's media view.
     */
    @Subscribe
    public void onEvent(final KeyboardVisibilityEvent event) {
        if (submissionHandler != null) {
            submissionHandler.setMediaViewVisible(event.isVisible());
        }
    }

    /**
     * A disabled feature outranks the other reasons: a guest with the feature disabled sees
     * feature_unavailable, while a guest with it enabled sees guest_mode_submit_tab; registering
     * users get registering_mode_submit_tab.
     */
    public final boolean checkAccess() {
        boolean isGuestMode = ProgramUtil.isGuestMode(this);
        // error if the feature is unavailable or the user is a guest or still registering.
        if (!cacheManager.getProgramDataCache().isSubmitContentEnabled() ||
                (isGuestMode || ProgramUtil.isRegistering(getApplication()))) {
            int messageId = isGuestMode ? R.string.guest_mode_submit_tab : R.string.registering_mode_submit_tab;

            if (!cacheManager.getProgramDataCache().isSubmitContentEnabled()) {
                messageId = R.string.feature_unavailable;
            }

            ToastHelper.show(this, messageId, Toast.LENGTH_LONG);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The feed item goes into FeedCache under its id. Only the id, an edit action type and the
     * item's content type travel in the intent, and the edit-tap analytics event is tracked after
     * the activity is started.
     */
    public static void launchEdit(Context context, Feed feedItem) {
        String feedItemId = feedItem.getAttributes().getId();
        FeedCache.getInstance().getFeeds().put(feedItemId, feedItem);
        Intent intent = new Intent(context, SubmitContentActivity.class);
        intent.putExtra("feed_item_id", feedItemId);
        intent.putExtra("submit_action_type", "submit_action_type_edit");
        intent.putExtra("submit_content_type", feedItem.getAttributes().getContentType());
        context.startActivity(intent);
        AnalyticsEventTracker.builder()
                .put("content_id", feedItemId)
                .track("ADV:ContentCard:Menu:Edit:tap");

    }

    /**
     * Creates the dialog on first call as non-cancelable, then shows or dismisses it only when its
     * state differs from the request.
     */
    public void showProgress(boolean visible) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        }

        if (visible) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.submitContentToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
    }

    // Start observing keyboard changes on the root view
    public final void initKeyboardObserver() {
        keyboardObserver = new KeyboardObserver(binding.getRoot(), binding.getRoot().getViewTreeObserver(), this);
        keyboardObserver.startObserving();
    }
}
