/*
 * Abstract base activity for screens with a subclass-supplied layout and title. onCreate sends the
 * user to session expiry when no session token is stored, sets the layout and toolbar, listens on
 * LocalBroadcaster for unauthorized-request broadcasts and registers with ConnectivityUtil.
 * onDestroy removes the receiver and disposes the shared disposables. onResume identifies the
 * member with analytics from stored preferences and the injected CacheManager, whose program data
 * cache also backs the brand and program getters.
 */
package app.activity;

import app.ui.login2.ToastHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.SessionHelper;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import api2.AdminService;

import broadcast.LocalBroadcaster;

import logging.Logger;

import profile.ProfileData;

import text.StringUtils;

import app.injection.ProgramStatePreferences;

@AndroidEntryPoint
public abstract class SuperActivity extends SuperActivityBase {

    /**
     * Set in onCreate from R.id.toolbar; null when the layout has none.
     */
    public Toolbar toolbar;

    /**
     * Subclasses add subscriptions here; all are disposed in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public CacheManager mCacheManager;

    @Inject
    public AdminService mAdminService;

    public BroadcastReceiver unauthorizedReceiver;

    public String getSessionToken() {
        return ProgramStatePreferences.getSessionId();
    }

    public final void requireLogin() {
        // Only a null token counts as missing, so an empty string passes; WebViewActivity screens
        // never trigger expiry here.
        if ((getSessionToken() == null) && !(this instanceof WebViewActivity)) {
            SessionHelper.onSessionExpired(this);
        }
    }

    public abstract int getLayoutId();

    public abstract String getScreenTitle();

    public String getProgramId() {
        return ProgramStatePreferences.getCurrentUserId();
    }

    public final String getBrandId() {
        // Reads the program data cache of the injected CacheManager, so it needs injection to have
        // run.
        return mCacheManager.getProgramDataCache().getBrandIdString();
    }

    public String getBrandName() {
        return mCacheManager.getProgramDataCache().getBrandName();
    }

    public String getProgramTitle() {
        return mCacheManager.getProgramDataCache().getName();
    }

    /**
     * Get program membership id for analytics call to segment call.
     */
    public final String getMembershipId() {
        return ProgramStatePreferences.getProgramMembershipId();
    }
    public String getScreenSubtitle() {
        return null;
    }

    /** Whether the screen shows its action bar; screens that do say so. */
    public boolean isActionBarEnabled() {
        return false;
    }

    /** Whether the page can't scroll sideways, so a sideways swipe may act on the screen itself. */
    public boolean isPageHorizontallyFixed() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requireLogin();

        // When getLayoutId returns 1100 no layout is set here.
        if (getLayoutId() != 1100) {
            try {
                setContentView(getLayoutId());
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastHelper.show(this, getString(R.string.login_error_screen), Toast.LENGTH_LONG);
                finish();
            }
        }

        this.toolbar = findViewById(R.id.toolbar);

        // Toolbar
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);

            String title = getScreenTitle();
            String subTitle = getScreenSubtitle();
            // An empty or null title or subtitle leaves whatever the action bar already shows.
            if (!StringUtils.isEmpty(title)) {
                getSupportActionBar().setTitle(title);
            }

            if (!StringUtils.isEmpty(subTitle)) {
                getSupportActionBar().setSubtitle(subTitle);
            }
        }

        unauthorizedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a message equal to the member_unauthorized string expires the session;
                // other messages on this action are ignored.
                if (intent.getStringExtra("message").equals(context.getResources().getString(R.string.member_unauthorized))) {
                    SessionHelper.onSessionExpired(SuperActivity.this);
                }
            }
        };

        // Registered for the action_unauthorized_api_request action and removed in onDestroy.
        LocalBroadcaster.getInstance(this)
                .registerReceiver(unauthorizedReceiver, new IntentFilter(getString(R.string.action_unauthorized_api_request)));

        ConnectivityUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unauthorizedReceiver != null) {
            LocalBroadcaster.getInstance(this).unregisterReceiver(unauthorizedReceiver);
            unauthorizedReceiver = null;
        }

        // Per RxJava, a disposed CompositeDisposable also disposes anything added to it
        // afterwards.
        disposables.dispose();
    }
    
    /**
     * Identifies the current member with analytics when a membership id and profile are known.
     */
    @Override
    public void onResume() {
        super.onResume();
        String programMembershipId = getMembershipId();
        ProfileData profileData = mCacheManager.getUserProfile();
        // Identify runs only with a non-empty membership id and a cached profile; for example, a
        // member with an id set but no profile yet is skipped until a later resume.
        if (StringUtils.isNotEmpty(programMembershipId) && profileData != null) {
            try {
                Analytics.with(this).identify(programMembershipId, new Traits()
                        .putValue("advocate_id", profileData.getAdvocateId())
                        .putValue("brand_id", getBrandId())
                        .putValue("brand_name", getBrandName())
                        .putValue("program_id", getProgramId())
                        .putValue("program_membership_id", programMembershipId)
                        .putValue("program_title", getProgramTitle()), null);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the analytics call is logged instead of
                // crashing the screen.
                Logger.log("Analytics identify error: " + e.getMessage());
            }
        }
    }
}
