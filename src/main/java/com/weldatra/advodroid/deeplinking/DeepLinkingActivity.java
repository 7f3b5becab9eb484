/*
 * Entry screen for links that, when the launching intent carries the deep-link flag and a URI
 * string, opens a content dialog over itself for post, contents, approval or "#feed/..." links,
 * and otherwise hands off to the main screen and finishes. handleIntent runs from onCreate and
 * onNewIntent and decides through handleDeepLinkUri whether the activity stays. A
 * CustomTabStartedEvent received over EventBus sets customTabOpened, after which the next onResume
 * finishes the activity and onDestroy may start the main screen. The EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.weldatra.advodroid.deeplinking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.events.CustomTabStartedEvent;
import com.weldatra.advodroid.util.ConnectivityUtil;

import customtabs.CustomTabManager;
import app.deeplink.routing.ContentDeepLinkDialog;
import deeplink.DeepLinkActivityBase;
import routing.DeepLinkRequestFactory;
import routing.Route;
import app.injection.ProgramStatePreferences;
import text.StringUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@DeepLink
@AndroidEntryPoint
public class DeepLinkingActivity extends DeepLinkActivityBase {

    /**
     * Public flag read through getCustomTabOpened; only onEvent sets it and only onDestroy clears
     * it.
     */
    public boolean customTabOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Connects the shared tab manager only when it has no client yet, so a later launch does
        // not connect again while a client exists.
        if (CustomTabManager.getInstance().getClient() == null) {
            CustomTabManager.getInstance().connect();
        }
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        if (customTabOpened) {
            // A custom tab was opened and fewer than 2 activities are counted (for example just
            // this one), so the main screen is started before this activity goes away.
            if(ConnectivityUtil.getActivityCount()< 2) {
                startActivity(MainActivity.Companion.createIntent(DeepLinkingActivity.this));
            }
                customTabOpened=false;
        }
        // Unregistering before super.onDestroy pairs with the register call in onCreate; EventBus
        // keeps a registered subscriber referenced until it is unregistered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(CustomTabStartedEvent event) {
        customTabOpened = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes this screen and starts the main screen only when fewer than 2
        // activities are counted.
        if (item.getItemId() == android.R.id.home) {
            finish();
            if(ConnectivityUtil.getActivityCount() < 2) {
                startActivity(MainActivity.Companion.createIntent(this));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a custom tab has been opened, returning to this activity finishes it.
        if (customTabOpened) {
            finish();
        }
    }

    public final void handleIntent(Intent intent) {
        // Starts true, so an intent without the flag, with an empty URI, or whose URI
        // handleDeepLinkUri rejects leads to the main screen and finish.
        boolean shouldFinish = true;
        if (intent != null && intent.getBooleanExtra("is_deep_link_flag", false)) {
            Bundle bundle = intent.getExtras();
            boolean doNotTrackDeepLink = intent.getBooleanExtra("do_not_track_deeplink", false);
            String deepLinkUrl = "";
            if (bundle != null && bundle.getString("deep_link_uri") != null) {
                deepLinkUrl = bundle.getString("deep_link_uri");
            }
            // Screen is launched from deep link
            if (!StringUtils.isEmpty(deepLinkUrl)) {
                // handleDeepLinkUri returns true when it showed a dialog, which keeps this
                // activity alive as the dialog's host.
                shouldFinish = !handleDeepLinkUri(deepLinkUrl, doNotTrackDeepLink);
            }
        }
        if (shouldFinish) {
            // This check uses <= 2 while onDestroy and the up button use < 2: with 2 counted
            // activities the main screen is still started here.
            if(ConnectivityUtil.getActivityCount() <= 2) {
                startActivity(MainActivity.Companion.createIntent(this));
            }
            finish();
        }
    }

    public boolean getCustomTabOpened() {
        return customTabOpened;
    }

    public final void showContentDialog(String deepLinkUrl, boolean doNotTrackDeepLink) {
        // The dialog receives the link, an empty string, the stored profile id and the fixed value
        // "home"; the tag lets the fragment manager find it again.
        ContentDeepLinkDialog
                .newInstance(deepLinkUrl, "", ProgramStatePreferences.getProfileId(), "home", doNotTrackDeepLink)
                .show(getSupportFragmentManager(), "ContentDeepLinkDialogFragment");
    }

    public final boolean handleDeepLinkUri(String deepLinkUri, boolean doNotTrackDeepLink) {
        // Route links show the dialog only for POST, CONTENTS or APPROVAL types; any other route
        // type falls through to return false.
        if(DeepLinkRequestFactory.isRouteLink(deepLinkUri)) {
            Route deepLinkRoute = DeepLinkRequestFactory.createRoute(deepLinkUri);
            if(deepLinkRoute.getType() == Route.RouteType.POST || deepLinkRoute.getType() == Route.RouteType.CONTENTS || deepLinkRoute.getType() == Route.RouteType.APPROVAL) {
                showContentDialog(deepLinkUri, doNotTrackDeepLink);
                return true;
            }
        } else {
            URI uri;
            try {
                // URI.create throws IllegalArgumentException on a malformed string, which is
                // treated as unhandled so the caller finishes.
                uri = URI.create(deepLinkUri);
            } catch (IllegalArgumentException e) {
                return false;
            }
            String fragment = uri.getFragment();
            if(StringUtils.isNotEmpty(fragment)) {
                // Example: fragment "feed/123" splits to ["feed", "123"], length 2, so the dialog
                // opens; "feed" or "feed/" yields ["feed"] alone (split drops trailing empty
                // strings) and the method returns false.
                String[] fragmentParts = fragment.split("/");
                if(StringUtils.isNotEmpty(fragmentParts[0]) && fragmentParts.length > 1) {
                    if (fragmentParts[0].equals("feed")) {
                        showContentDialog(deepLinkUri, doNotTrackDeepLink);
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
