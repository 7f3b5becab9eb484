/*
 * Routes incoming links and assistant-widget taps to the right screen once program data is ready.
 * On each resume (through the lifecycle observer added in onCreate) and each new intent,
 * checkAndRoute runs. When this is the only counted activity and no fetch is running, it shows a
 * blocking progress dialog, fetches consolidated program data and waits on the ready flag before
 * calling routeDeepLink; otherwise it routes at once. routeDeepLink checks in turn for a widget
 * tap, a link repeated within 500 ms, missing bootstrap data, a bypass flag, a missing session and
 * registration links. It then fills in program parameters and opens the launcher, switches
 * programs, shows a guest-mode toast or dispatches the route, falling back to the main screen.
 */
package com.weldatra.advodroid.deeplinking;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.events.SwitchProgramEvent;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.SessionHelper;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;
import com.weldatra.dig.android.googleplay.R;

import actions.ActionLauncher;
import app.analytics.AnalyticsEventTracker;
import jobs.ApiJobManagerHandler;
import assistant.AssistantRepository;
import deeplink.DeepLinkHandlerBase;
import app.deeplink.routing.DeepLinkModuleRegistry;
import deeplink.DeepLinkNavigator;
import app.deeplink.routing.DeepLinkRouteRegistry;
import jobs.UserActionJob;
import json.JsonUtils;
import launch.LaunchTracker;
import logging.Logger;
import app.login.ui.LoginUriHelper;
import permission.PermissionAware;
import app.injection.PermissionHelper;
import program.ProgramUtil;
import routing.DeepLinkRequestFactory;
import routing.Route;
import app.state.AppStateStore;
import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;
import text.StringUtils;
import app.ui.login2.ToastHelper;
import tracking.DeepLinkTracker;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds itself as an observer of its own lifecycle in onCreate, so onResume(LifecycleOwner) fires
 * on each resume in addition to the activity callbacks.
 */
@AndroidEntryPoint
public class DeeplinkHandler extends DeepLinkHandlerBase implements PermissionAware, DefaultLifecycleObserver {

    @Inject
    public CacheManager cacheManager;

    @Inject
    public AssistantRepository userManager;

    /**
     * Used only in createIntentFromWidget, where a UserActionJob built from the item's open
     * request is passed to its job manager's b method.
     */
    @Inject
    public ApiJobManagerHandler eventHub;

    @Inject
    public ProgramDataHelper programDataHelper;

    /**
     * Created each time checkAndRoute starts a fetch; onDestroy dismisses it if it is still
     * showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the program-data subscription so that onDestroy can dispose it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Carries no "do_not_track_deeplink" extra, so trackDeepLinkSource reads false and treats the
     * link as tracked.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DeeplinkHandler.class);
    }

    /** A tracked intent that opens the given link. */
    public static Intent createIntent(Context context, Uri uri) {
        Intent intent = createIntent(context);
        intent.setData(uri);
        return intent;
    }

    /**
     * Builds the same intent as createIntent(context, uri).
     */
    public static Intent createIntentForUri(Context context, Uri uri) {
        return createIntent(context, uri);
    }

    /**
     * Also identical to createIntent(context, uri).
     */
    public static Intent getIntentForUri(Context context, Uri uri) {
        return createIntent(context, uri);
    }

    /**
     * The true flag makes trackDeepLinkSource skip analytics for this launch.
     */
    public static Intent createUntrackedIntent(Context context) {
        Intent intent = new Intent(context, DeeplinkHandler.class);
        intent.putExtra("do_not_track_deeplink", true);
        return intent;
    }

    public static Intent createUntrackedUriIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, DeeplinkHandler.class);
        intent.putExtra("do_not_track_deeplink", true);
        intent.setData(uri);
        return intent;
    }

    private void onSessionReady(Boolean sessionReady) {
        // Observers are removed before routing, so a later true value from the ready flag does not
        // route the same intent again; a false value keeps waiting.
        if (sessionReady) {
            cacheManager.getProgramDataCache().getReadyFlag().removeObservers(this);
            routeDeepLink();
        }
    }

    public final boolean isLoginLink(Route route) {
        // The cache key is the program joined to its slug, e.g. program "42" and slug "shop" give
        // "42shop"; a null route, a non-LOGIN type or a blank program returns false.
        if (route != null && route.getType() == Route.RouteType.LOGIN && !StringUtils.isBlank(route.getProgram())) {
            return cacheManager.getProgramDataCache().isLoggedInProgramIdSlug(route.getProgram() + route.getProgramSlug());
        }
        return false;
    }

    public final void cancelNotification() {
        // Cancel notification if there is only one present
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
            // Cancels id 1984 only when it is the single active notification; two notifications,
            // or one with another id, are left in place.
            if (statusBarNotifications != null && statusBarNotifications.length == 1 && statusBarNotifications[0].getId() == 1984) {
                notificationManager.cancel(1984);
            }
        }
    }

    public final void routeDeepLink() {
        // We need to see whether we came from the assistant widget and if we did create the intent for the destination that was clicked
        if (createIntentFromWidget(getIntent())) {
            finish();
            return;
        }

        // Reached only when createIntentFromWidget returned false.
        LaunchTracker.Companion.onLaunch(this);

        Uri deepLinkUri = null;
        Intent intent = getIntent();
        if (intent != null) {
            deepLinkUri = intent.getData();
        }

        // A null URI, or one seen within the last 500 ms, skips all routing and just finishes.
        if (deepLinkUri != null && !isDuplicateLink(deepLinkUri.toString())) {
            // With no stored bootstrap JSON the whole URI goes to the login bootstrap screen.
            if (StringUtils.isEmpty(AppStateStore.getBootstrapJson())) {
                openLoginBootstrap(deepLinkUri);
                finish();
                return;
            }

            String bypassDeeplink = deepLinkUri.getQueryParameter("bypass_deeplink");
            // Only the exact value "true" sends the raw link to the web view.
            if (StringUtils.equals(bypassDeeplink, "true")) {
                Intent intentWebView = WebViewActivity.buildIntent(this, "", "", deepLinkUri.toString(), false);
                startActivity(intentWebView);
                finish();
                return;
            }

            if (!DeepLinkRequestFactory.isAccountRegistrationLink(deepLinkUri.toString())) {
                // Without a session id (null or empty), the link is stored, sessionGuardShown is
                // reset and assets loading starts with the session guard on; openAssetsLoading
                // finishes this activity itself, so the method just returns.
                if (StringUtils.isEmpty(ProgramStatePreferences.getSessionId())) {
                    cacheManager.storeString(deepLinkUri.toString());
                    WeldaTraApplication.getInstance().sessionGuardShown = false;
                    openAssetsLoading(deepLinkUri, true);
                    return;
                }
            }

            // isDuplicateLink reads timestamps recorded only here, so links that left through an
            // early return above are never treated as duplicates.
            cacheManager.getEventCache().recordTimestamp(deepLinkUri.toString());
            cancelNotification();


            Program program = cacheManager.getProgramByUri(deepLinkUri);

            // Missing parameters are appended from the cached program, each only when absent; e.g.
            // a link with none and a program with id "42", slug "shop" and brand "Shop" gains
            // program=42&program_slug=shop&org_slug=Shop. With no cached program the URI stays
            // unchanged.
            if (StringUtils.isEmpty(deepLinkUri.getQueryParameter("program"))) {
                if (program != null)
                    deepLinkUri = deepLinkUri.buildUpon().appendQueryParameter("program", program.getId()).build();
            }
            if (StringUtils.isEmpty(deepLinkUri.getQueryParameter("program_slug"))) {
                if (program != null)
                    deepLinkUri = deepLinkUri.buildUpon().appendQueryParameter("program_slug", program.getSlug()).build();
            }
            if (StringUtils.isEmpty(deepLinkUri.getQueryParameter("org_slug"))) {
                if (program != null)
                    deepLinkUri = deepLinkUri.buildUpon().appendQueryParameter("org_slug", program.getBrandName()).build();
            }
            // Registration links are checked again on the filled-in URI; any link whose text
            // contains "invites" goes straight to authorization.
            if (DeepLinkRequestFactory.isAccountRegistrationLink(deepLinkUri.toString())) {
                // account registration deep link is detected
                if (deepLinkUri.toString().contains("invites")) {
                    openAuthorization(deepLinkUri);
                } else {
                    // When the program's directory already exists on disk, its assets are
                    // announced and theme colours applied before authorization; otherwise the
                    // assets loader receives the link.
                    if (program != null && CacheFileUtil.getProgramDirectory(this, program.getIdentifier()).exists()) {
                        SessionHelper.notifyAssetsUpdated(program);
                        if (program.getTheme() != null) {
                            cacheManager.getProgramDataCache().setPrimaryColorOverride(program.getTheme().getPrimaryColor());
                            cacheManager.getProgramDataCache().setSecondaryColorOverride(program.getTheme().getSecondaryColor());
                        }
                        openAuthorization(deepLinkUri);
                    } else {
                        openAssetsLoader(deepLinkUri);
                    }
                }
            } else {
                // extractRoute also replaces the intent's data with the route, so later reads of
                // getIntent() see the route.
                String route = extractRoute(deepLinkUri);
                Route deepLink = DeepLinkRequestFactory.createRoute(route);

                // The route is stored and the launcher opened only when all four tests fail: no
                // session with full or registering access, no login-origin link, not awaiting
                // registration, and not a guest.
                if (!shouldSkipLogin(deepLinkUri) && !hasLoginHost(deepLink) && !ProgramUtil.isAwaitingRegistration(getApplication()) && !ProgramUtil.isGuestMode(getApplication())) {
                    // Store the deep link URI so that it will load soon after user logs in
                    cacheManager.storeString(route);
                    openLauncher();
                } else {
                    try {
                        // A non-blank token in the route is saved before any switching or
                        // dispatch.
                        if (StringUtils.isNotBlank(deepLink.getToken())) {
                            cacheManager.getPreferenceCache().saveToken(deepLink.getToken());
                        }

                        // Unlike the launcher case, this stores the full URI rather than the
                        // route.
                        if (isPendingProgramSwitch()) {
                            // Store the deep link URI before finishing
                            cacheManager.storeString(deepLinkUri.toString());
                            finish();
                            return;
                        }
                        // A login link opens or switches directly. Otherwise switchProgramIfNeeded
                        // may start a switch, then a guest toast may be shown, and only if neither
                        // happened is the route dispatched. openMain runs when a switch started, a
                        // toast appeared, or the dispatcher's e() returns false.
                        if (isLoginLink(deepLink)) {
                            openSwitchOrOpen(deepLink.getProgram(), deepLink.getProgramSlug(), route);
                        } else if (switchProgramIfNeeded(deepLink, route, deepLinkUri) || showGuestModeToast(deepLink)
                                || !new DeepLinkModuleRegistry(new DeepLinkRouteRegistry(), new DeepLinkNavigator()).dispatchFrom(this).e()) {
                            openMain();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every non-registration link, including those sent to the launcher.
                trackDeepLinkSource(deepLink);
            }
            finish();
        } else {
            finish();
        }
    }

    public final void openAssetsLoading(Uri deepLinkUri, boolean sessionGuard) {
        // Picks the first that applies: both org and program slugs in the URI, then the program
        // query parameter, then the URI host. Every branch passes sessionGuard and true, and the
        // activity finishes after starting the screen.
        String programId = deepLinkUri.getQueryParameter("program");
        String orgSlug = LoginUriHelper.getOrgSlug(deepLinkUri);
        String programSlug = LoginUriHelper.getProgramSlug(deepLinkUri);
        if (StringUtils.isNotEmpty(orgSlug) && StringUtils.isNotEmpty(programSlug)) {
            startActivity(AssetsLoadingActivity.createDeepLinkIntent(this, deepLinkUri, sessionGuard, true));
        }
        else if (StringUtils.isNotEmpty(programId)) {
            startActivity(AssetsLoadingActivity.createIdIntent(this,
                   sessionGuard, programId, true));
        } else {
            startActivity(AssetsLoadingActivity.createDomainIntent(this, deepLinkUri.getHost(),
                    sessionGuard, true));
        }

        finish();
    }

    public final boolean showGuestModeToast(Route deepLink) {
        /*
         * Shows a toast message based on the deep link route type and the program state.
         * Returns whether a toast was shown.
         */

        int ToastMsg = -1;
        // When registering and the route is not SUBMIT, the method returns false before any toast,
        // so the link goes on to dispatch.
        boolean isRegistering = ProgramUtil.isRegistering(this);

        // if program is in registeration mode, It can't redirect to anything other than submit page
        if (isRegistering && deepLink.getType() != Route.RouteType.SUBMIT){
            return false;
        }

        boolean isGuest = ProgramUtil.isGuestMode(this);
        // A full member is neither a guest nor registering: the link opens with no toast.
        if (!isGuest && !isRegistering) {
            return false;
        }

        // Example: a guest opening an EXPLORE link with an id while channels-to-topics is on gets
        // guest_mode_topics; the method returns true and the caller opens the main screen.
        switch (deepLink.getType()) {
            case COMMENTS:
                ToastMsg = isGuest ? R.string.guest_mode_comments : R.string.registering_mode_comments;
                break;
            case ACTIVITIES:
                ToastMsg = isGuest ? R.string.guest_mode_recent_activity : R.string.registering_mode_recent_activity;
                break;
            case SUBMIT:
                // With mobile submission off, every guest or registering user gets
                // feature_unavailable. Otherwise a registering non-guest gets a toast only while
                // awaiting registration.
                if (!cacheManager.getProgramDataCache().isMobileSubmissionAllowed()) {
                    ToastMsg = R.string.feature_unavailable;
                }else if(isGuest || ProgramUtil.isAwaitingRegistration(getApplication())) {
                    ToastMsg = isGuest ? R.string.guest_mode_submit_tab : R.string.registering_mode_submit_tab;
                }
                break;
            case ASSISTANT:
            case NOTIFICATIONS:
            case SEARCH:
                ToastMsg = isGuest ? R.string.guest_mode_assistant_tab : R.string.registering_mode_assistant_tab;
                break;
            case EXPLORE:
                if (StringUtils.isNotEmpty(deepLink.getId())) {
                    ToastMsg = cacheManager.getFeatureFlagCache().isChannelsToTopicsEnabled() ? (isGuest ? R.string.guest_mode_topics : R.string.registering_mode_topics) : (isGuest ? R.string.guest_mode_channels : R.string.registering_mode_channels);
                } else {
                    ToastMsg = cacheManager.getFeatureFlagCache().isChannelsToTopicsEnabled() ? (isGuest ? R.string.guest_mode_exlpore_tab_topics : R.string.registering_mode_exlpore_tab_topic) : (isGuest ? R.string.guest_mode_exlpore_tab : R.string.registering_mode_exlpore_tab);
                }

                break;
            case PROFILE:
                // A PROFILE link without an id gets no toast; the case falls into default, which
                // only breaks.
                if (StringUtils.isNotEmpty(deepLink.getId())) {
                    ToastMsg = isGuest ? R.string.guest_mode_profile : R.string.registering_mode_profile;
                }
            default:
                break;
        }

        if (ToastMsg != -1) {
            ToastHelper.showToast(getApplication(), ToastMsg, Toast.LENGTH_LONG);
            return true;
        }

        return false;
    }

    public final boolean createIntentFromWidget(Intent i) {
        // Only the widget list-item click action is handled; any other intent returns false and
        // routing continues.
        if (i != null && "com.weldatra.dig.android.googleplay.AssistantInboxWidget.action.list.item.click".equals(i.getAction())) {
            int position = i.getIntExtra("com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.position.extra", -1);
            String size = i.getStringExtra("com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.size.extra");
            String inboxItem = i.getStringExtra("com.weldatra.dig.android.googleplay.AssistantInboxWidget.list.item.extra");
            Map<String, Object> params = new HashMap<>();
            // Position is recorded only when the extra was present (the default -1 means absent);
            // widget_size is put even when it is null.
            if (position >= 0) {
                params.put("position", position);
            }
            params.put("widget_size", size);

            if (StringUtils.isNotEmpty(inboxItem)) {
                AssistantInboxItem item = JsonUtils.fromJson(inboxItem, AssistantInboxItem.class);
                if (item != null && item.action != null) {
                    // If the event queue cannot take a widget action now, the activity finishes
                    // and true is returned with no launch and no tracking.
                    if (EventQueue.getInstance().canHandle(EventQueue.WIDGET_ACTION)) {
                        ActionLauncher.launch(this, item.action, "");
                        if (item.openRequest != null) {
                            eventHub.getJobManager().b(new UserActionJob(item.openRequest, AssistantEvent.Source.INBOX_NOTIFICATION));
                        }
                        if (item.trackingContext != null) {
                            // The item's tracking context is merged into the params and can
                            // overwrite position or widget_size.
                            params.putAll(item.trackingContext);
                        }
                    } else {
                        finish();
                        return true;
                    }
                } else {
                    // An item that fails to parse or has no action still finishes the activity, is
                    // tracked, and returns true.
                    finish();
                }
            } else {
                finish(); //inbox item is empty, it's ok to finish this activity
            }

            AnalyticsEventTracker.getInstance().withParams(params).track("ADV:Widget:tap");
            // True whenever the extra was non-empty; an empty extra finishes and tracks but
            // returns false.
            return StringUtils.isNotEmpty(inboxItem);
        }
        return false;
    }

    public void checkAndRoute() {
        // Nothing happens until the required permissions are granted; each later resume calls this
        // again.
        if (PermissionHelper.hasRequiredPermissions(this)) {
            // The fetch-and-wait path runs only when at most one activity is counted and no
            // program-data fetch is already running; otherwise the link is routed at once.
            if (ConnectivityUtil.getActivityCount() <= 1 && !programDataHelper.getFetchingProgramData()) {
                progressDialog = new ProgressDialog(this);
                // Not cancelable, so the user cannot dismiss it while data loads.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
                progressDialog.show();

                if (StringUtils.isNotEmpty(ProgramStatePreferences.getCurrentProgramId())) {
                    // doFinally calls waitForSession whether the fetch completes or fails, so
                    // routing still follows once the ready flag turns true.
                    disposables.add(programDataHelper.getConsolidatedProgramData(true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(this::waitForSession)
                            .subscribe());
                } else {
                    // We don't have a current program ID - nothing to fetch
                    waitForSession();
                }
            } else {
                routeDeepLink();
            }
        }
    }

    public final boolean isPendingProgramSwitch() {
        // True only while the session guard is enabled and the app flag says it was shown;
        // routeDeepLink resets that flag to false before assets loading.
        return ProgramStatePreferences.isSessionGuardEnabled() && WeldaTraApplication.getInstance().sessionGuardShown;
    }

    public final boolean hasLoginHost(Route deepLink) {
        // Compares the route origin with "login"; a null route gives false.
        return deepLink != null && StringUtils.equals(deepLink.getOrigin(), "login");
    }

    /** A member with a session (a full or a registering one) has the link opened at once. */
    public final boolean shouldSkipLogin(Uri deepLinkUri) {
        // Only a null session id is rejected here, so an empty one still counts, unlike the
        // isEmpty check in routeDeepLink.
        return ProgramStatePreferences.getSessionId() != null
                && (ProgramUtil.hasFullAccess(getApplication()) || ProgramUtil.isRegistering(getApplication()))
                && deepLinkUri != null;
    }

    /**
     * Returns true when it hands the link to a program switch, after which the caller opens the
     * main screen; LOGIN routes always return false.
     */
    public final boolean switchProgramIfNeeded(Route deepLink, String originalRoute, Uri deepLinkUri) {
        Route.RouteType routeType = deepLink.getType();
        // return if login route
        if (routeType == Route.RouteType.LOGIN) {
            return false;
        }

        // open link from the program on which it belongs to
        if (StringUtils.isEmpty(deepLink.getProgram())) {
            // With no program in the route, a cached program for the URI means no switch.
            // Otherwise a sticky SwitchProgramEvent carries the route and host, and EventBus also
            // delivers it to subscribers that register later.
            if (!cacheManager.hasProgramForUri(deepLinkUri)) {
                EventBus.getDefault().postSticky(
                        new SwitchProgramEvent(deepLink.getProgram(), originalRoute, deepLink.getProgramSlug(),
                                deepLink.getOrgSlug(), deepLinkUri.getHost()));
                return true;
            }
        } else if (!StringUtils.equals(ProgramStatePreferences.getCurrentUserId(), deepLink.getProgram())) {
            // open link from the programs which are cached
            if (cacheManager.getProgramDataCache().isLoggedInProgramIdSlug(
                    deepLink.getProgram() + deepLink.getProgramSlug())) {
                // The route's program is compared with the current user id; when they differ, a
                // cached logged-in program is switched to directly and an unknown one posts a
                // sticky event, and both paths return true.
                SessionHelper.switchProgramCore(this,
                        deepLink.getProgram(), false, originalRoute, deepLink.getProgramSlug(),
                        cacheManager, null);
            } else {
                // open link from program which is not on device
                String registrationToken = deepLink.getOrgSlug();
                // The route's org slug is preferred, falling back to the one parsed from the URI.
                if (StringUtils.isEmpty(registrationToken)) {
                    registrationToken = LoginUriHelper.getOrgSlug(deepLinkUri);
                }
                EventBus.getDefault().postSticky(
                        new SwitchProgramEvent(deepLink.getProgram(), originalRoute,
                                deepLink.getProgramSlug(),
                                registrationToken, deepLinkUri.getHost()));
            }
            return true;
        }

        // Reached for a program equal to the current user id, or for an empty program with a
        // cached match.
        return false;
    }

    public final void openAssetsLoader(Uri uri) {
        // Does not finish; routeDeepLink calls finish afterwards.
        Intent intent = AssetsLoadingActivity.createLinkIntent(getApplication(), uri);
        startActivity(intent);
    }

    public final void openLoginBootstrap(Uri uri) {
        Intent intent = LoginBootStrapActivity.createIntentWithLink(getApplication(), uri.toString());
        startActivity(intent);
    }

    public final void openMain() {
        // Deep link without feed item, simply launch the dashboard.
        startActivity(MainActivity.Companion.createIntent(getApplication()));
    }

    public final void openSwitchOrOpen(String programId, String passwordString, String routeLink) {
        // passwordString receives the program slug from routeDeepLink. Id and slug are joined,
        // e.g. "42" and "shop" give "42shop", and compared to the stored current program id to
        // choose between opening main and switching.
        if (StringUtils.equals(programId + passwordString, ProgramStatePreferences.getCurrentProgramId())) {
            startActivity(MainActivity.Companion.createIntent(this));
        } else {
            SessionHelper.switchProgramCore(this,
                    programId, false, routeLink, passwordString,
                    cacheManager, null);
        }
    }

    public final void openLauncher() {
        startActivity(LauncherActivity.createIntent(getApplication()));
    }

    // deep linked call to launch authorization
    public final void openAuthorization(Uri deeplinkUri) {
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so authorization starts
        // as the root of a fresh task.
        Intent intent = AuthorizationActivity.createDeepLinkIntent(this, true, deeplinkUri.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window this activity
        // creates.
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        // Registering here makes the observer's onResume below run on each resume.
        getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending program-data fetch, and the dialog is dismissed so its window
        // does not outlive the activity.
        disposables.dispose();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so routeDeepLink and extractRoute read the new link, not the one
        // that launched the activity.
        setIntent(intent);
        checkAndRoute();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // This is the DefaultLifecycleObserver callback, not Activity.onResume, and it takes the
        // owner argument.
        DefaultLifecycleObserver.super.onResume(owner);
        checkAndRoute();
    }

    public final void waitForSession() {
        // LiveData delivers the current value at once if one is set, and only while this activity
        // is at least started; the observer is removed automatically on destroy.
        cacheManager.getProgramDataCache().getReadyFlag().observe(this, this::onSessionReady);
    }

    public final String extractRoute(Uri uri) {
        String route = "";
        Intent intent = getIntent();
        if (intent != null && uri != null) {
            try {
                // On success the intent's data becomes the route. An empty result or a logged
                // NullPointerException leaves the intent as it was and returns an empty string,
                // which is also returned for a null intent or URI.
                route = DeepLinkRequestFactory.convertToRoute(uri.toString());
                if (StringUtils.isNotEmpty(route)) {
                    intent.setData(Uri.parse(route));
                    setIntent(intent);
                }
            } catch (NullPointerException e) {
                Logger.error("Error when trying to convert deeplink to route");
            }
        }
        return route;
    }

    public final void trackDeepLinkSource(Route deepLink) {
        // Skipped when the intent asked not to be tracked, for ERROR routes and for routes without
        // a location; only the two locations below are reported, and any other is ignored.
        if (!getIntent().getBooleanExtra("do_not_track_deeplink", false)
                && deepLink.getType() != Route.RouteType.ERROR && StringUtils.isNotEmpty(deepLink.getLocation())) {
            if (StringUtils.equals(deepLink.getLocation(), "email_deeplink")) {
                DeepLinkTracker.track(deepLink, DeepLinkTracker.Source.EMAIL);
            } else if (StringUtils.equals(deepLink.getLocation(), "push_deeplink")) {
                DeepLinkTracker.track(deepLink, DeepLinkTracker.Source.PUSH_NOTIFICATION);
            }
        }
    }

    public final boolean isDuplicateLink(String uriString) {
        long previousAccessTime = cacheManager.getEventCache().getTimestamp(uriString);

        // Example: a link recorded at 10000 ms and seen again at 10300 is 300 ms apart, under 500,
        // so it is a duplicate; at 10600 the 600 ms gap lets it through.
        if ((System.currentTimeMillis() - previousAccessTime) < 500) { // same link seen less than 500 ms ago
            return true;
        }
        return false;
    }
}
