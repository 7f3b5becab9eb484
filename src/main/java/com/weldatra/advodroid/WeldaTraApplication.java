/*
 * Acts as the process-wide entry point: Hilt injects its repositories, cache and database, and
 * onCreate runs a fixed start-up sequence that sets up analytics, remote and file logging,
 * lifecycle and connectivity listeners, the notification channel and RxJava error handling. The
 * static instance and sessionId fields let code outside injection reach the application and the
 * current session id. It also observes the whole process's lifecycle, so each return to the
 * foreground may open the device session guard screen and refreshes the current program's data.
 * The skipSessionGuard and sessionGuardShown flags carry state between those resumes.
 */
package com.weldatra.advodroid;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.AnalyticsEventTracker;
import app.analytics.AuthorizedHttpClient;
import app.cache.ProfileManager;
import app.cache.policy.CacheConfig;
import policy.DatadogConfig;
import app.deeplink.routing.InstallReferrerHandler;
import injection.ActivityTracker;
import injection.BaseApplication;
import app.injection.ProgramStatePreferences;
import app.program.repository.ProgramsRepository;
import app.state.AppStateStore;

import api.ServiceInfoManager;

import com.google.android.exoplayer2.util.Util;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.advodroid.upgrade.UpgradeHandler;
import com.weldatra.advodroid.util.AppInitializer;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;
import com.weldatra.advodroid.util.AssetFileReader;
import com.weldatra.dig.android.googleplay.R;
import com.uber.rxdogtag.RxDogTag;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.HiltAndroidApp;

import injection.AppEntryPoint;

import logging.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import javax.inject.Inject;

import logrecording.CrashLogHandler;
import logrecording.FileLogTree;

import network.ConnectivityReceiver;

import profile.ProfileData;

import text.StringUtils;

import app.authentication.AuthSessionHelper;

import logs.InternalLogger;

@HiltAndroidApp
public class WeldaTraApplication extends BaseApplication implements DefaultLifecycleObserver {

    /**
     * Static and shared by the whole process; loadSessionId fills it from stored program state and
     * clearSessionData sets it to null.
     */
    public static String sessionId;


    @Inject public ServiceInfoManager analyticsConfig;
    @Inject public ProfileManager sessionStore;
    @Inject public ProgramsRepository programRepository;
    @Inject public ProgramDataHelper programDataHelper;
    @Inject public CacheManager cacheManager;
    @Inject public ApplicationDataBase database;
    @Inject public CompositeDisposable disposables;

    /**
     * When true, the next foreground resume skips the session guard and resets this flag to false,
     * so it suppresses one resume only.
     */
    public boolean skipSessionGuard;
    /**
     * Set once onResume has launched the guard screen, so the enabled-guard branch does not launch
     * it again.
     */
    public boolean sessionGuardShown;
    /**
     * True between the process's resume and pause callbacks.
     */
    public boolean inForeground;


    /**
     * Assigned in the constructor, so it is non-null once the platform has created the application
     * object, before onCreate runs.
     */
    public static WeldaTraApplication instance;

    public static WeldaTraApplication getInstance() { return instance; }

    /**
     * Gives code that cannot be injected access to the Hilt bindings declared by AppEntryPoint,
     * through the application singleton.
     */
    public static AppEntryPoint entryPointFromApp() {
        return getInstance().createEntryPoint();
    }
    public WeldaTraApplication() { super(); instance = this; }

    public AppEntryPoint createEntryPoint() {
        return EntryPoints.get(this, AppEntryPoint.class);
    }

    /**
     * Target of the global RxJava error handler set in initRxErrorHandling; logging here keeps an
     * undeliverable error from being rethrown to the thread.
     */
    public static void reportUndeliverable(final Throwable e) {
        Logger.error(e, "Undeliverable exception received");
    }


    public void handleEvent(ProfileData event) {
    }


    public void clearDatabase() {
        database.resetDatabaseAsync();
    }

    public void clearUserData(String userId) {
        database.purgeDataAsync(userId);
    }

    /** Drops the requests still queued for the old api host, so none is sent after a switch. */
    public void resetApiClient() {
        // The predicate accepts every request, so all requests in the shared queue are cancelled,
        // not only those for one host.
        network.VolleyQueue.getInstance(this).getRequestQueue().cancelAll(request -> true);
    }

    /** Clears what the signed-in session left on the device: its session id and local data. */
    public void clearSessionData() {
        // The id is cleared at once, while the database reset is only queued, so stored data may
        // remain briefly after this returns.
        sessionId = null;
        clearDatabase();
    }

    /** Loads the state of the program switched to (its stored session id). */
    public void initForProgram(String programIdentifier) {
        loadSessionId();
    }

    /**
     * Creates a mandatory notification channel for devices with API level >= 26
     */
    public final void createNotificationChannel2() {
        // Notification channels exist only from API 26, so older devices skip this; creating a
        // channel again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = getString(R.string.app_name);

            NotificationChannel mChannel = new NotificationChannel("1982", name, NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public void flushAnalytics() {
        try {
            com.segment.analytics.Analytics.with(this).flush();
        }
        catch (IllegalArgumentException e) {
            // Flush failures thrown as IllegalArgumentException are logged so termination carries
            // on.
            Logger.info("Analytics flush error: " + e.getMessage());
        }
    }

    public final void initAnalytics() {

        // The HTTP client is built from the same write key as the analytics instance plus the
        // injected service info, and is handed to the builder below.
        AuthorizedHttpClient client = new AuthorizedHttpClient(getString(R.string.sega_write_key), analyticsConfig);
        try {
            com.segment.analytics.Analytics analytics = new com.segment.analytics.Analytics.Builder(this, getString(R.string.sega_write_key))
                    .e()
                    .b(false)
                    .c(client).logLevel(com.segment.analytics.Analytics.LogLevel.DEBUG).build();
            // Stores the built instance globally so later Analytics.with(this) calls, as in
            // flushAnalytics, return it; builder errors of type IllegalArgumentException are
            // logged instead of stopping start-up.
            com.segment.analytics.Analytics.setSingletonInstance(analytics);
        }
        catch (IllegalArgumentException e) {
            Logger.info("Analytics init error: " + e.getMessage());
        }
    }

    public final void initDatadog() {
        String clientToken = getString(R.string.datadog_key);
        String applicationId = getString(R.string.datadog_app_id);
        String environmentName = getString(R.string.datadog_env);
        String serviceName = "flavor_inourcircle";

        CacheConfig cacheConfig = new CacheConfig.Builder(true, true, true, true)
                .build();

        DatadogConfig config = new DatadogConfig(clientToken, environmentName, serviceName, applicationId, null);
        monitoring.MonitoringSdk.setVerbosity(6);

        // The stored consent value decides the tracking consent the monitoring SDK starts with.
        ConsentStatus consentStatus = ConsentStatus.Companion.fromValue(AppStateStore.getDatadogTrackingConsent());
        monitoring.MonitoringSdk.initialize(this, config, cacheConfig, consentStatus);
        telemetry.TelemetryRegistry.register(new telemetry.TelemetryMonitor.Builder().build());

        InternalLogger logger = new InternalLogger.Builder()
                .withNetworkInfo(true)
                .withConsoleOutput(true)
                .withRemoteUpload(true)
                .build();
        // Every remote log record carries the build type and version code set here.
        logger.addTag("build_type", "release");
        logger.addAttribute("version_code", 40910);

        // Planting the remote tree sends later Logger output through the InternalLogger built
        // above; a failure here only prints its stack trace.
        try {
            Logger.plant(new remotelog.RemoteLogTree(logger));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadSessionId() { sessionId = ProgramStatePreferences.getSessionId(); }


    @Override
    public void onCreate() {
        super.onCreate();

        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The start-up initializer runs only when the device is online at launch; nothing in this
        // method runs it later when connectivity returns.
        if (!ConnectivityUtil.isOffline()) {
            AppInitializer.INSTANCE.initialize(getApplicationContext());
        }
        Util.getUserAgent(this, "ExoPlayer");
        com.weldatra.advodroid.util.AppUtils.init(this);
        AssetFileReader.preload();
        // Reads the stored session id into the static field before the upgrade and analytics steps
        // below.
        loadSessionId();

        UpgradeHandler.upgrade(this);

        // track installs & updates
        initAnalytics();
        // Placed after initAnalytics so the analytics singleton exists when the install or update
        // event is tracked.
        trackInstallOrUpdate();
        initExtensions();
        registerCallbacks();
        // Like the initializer above, connected services are set up only when online at launch.
        if (!ConnectivityUtil.isOffline()) {
            initConnectedServices();
        }
        initDatadog();

        createNotificationChannel2();


        // start network activated work
        ConnectivityUtil.startNetworkMonitoring();
        initLogRecording();
        initRxErrorHandling();
        // Every cache is cleared on each cold start, as the last set-up step.
        cacheManager.clearAllCaches();
    }

    public final void initExtensions() {

    }

    public final void initConnectedServices() {

    }

    public final void registerCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Observing the process lifecycle makes onResume and onPause below fire when the app as a
        // whole enters or leaves the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerConnectivityReceiver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        skipSessionGuard = false;
        // clear disposes the held subscriptions but leaves the container usable for new ones.
        disposables.clear();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // check to see if we should display the device session guard activity
        inForeground = true;
        // The guard applies only to a signed-in user; an enabled guard takes precedence over the
        // reminder setting.
        if (AuthSessionHelper.isLoggedIn()) {
            if (ProgramStatePreferences.isSessionGuardEnabled()) {
                // First resume with no skip launches the full guard and marks it shown; otherwise
                // the skip flag is consumed so it covers a single resume.
                if (!skipSessionGuard && !sessionGuardShown) {
                    sessionGuardShown = true;
                    startActivity(DeviceSessionGuardActivity.createIntent(this, false));
                }
                else {
                    skipSessionGuard = false; // make sure to set back to false
                }
            }
            else if (ProgramStatePreferences.isSessionGuardRemind()) {
                // The reminder form of the guard (createIntent with true) opens on each resume
                // unless the skip flag is set; no shown flag limits this branch.
                if (!skipSessionGuard) {
                    startActivity(DeviceSessionGuardActivity.createIntent(this, true));
                }
                else {
                    skipSessionGuard = false; // make sure to set back to false
                }
            }
        }

        // Re-fetch program data when re-entering the app with a current program
        if (StringUtils.isNotEmpty(ProgramStatePreferences.getCurrentProgramId())) {
            ProgramDataHelper helper = programDataHelper;
            // Refreshes only when no fetch is already running; ignoreElement drops the fetched
            // value so only completion matters, and the helper keeps the disposable.
            if (!helper.getFetchingProgramData()) {
                helper.addDisposable(helper.getConsolidatedProgramData(false).ignoreElement().subscribe());
            }
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        inForeground = false;
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onTerminate() {
        // Attempts to flush analytics queue
        flushAnalytics();
        super.onTerminate();
    }

    public final void initLogRecording() {
        // Log recording is opt-in through the stored preference; when on, uncaught exceptions go
        // to CrashLogHandler and log output is also written to the app's log file.
        if (ProgramStatePreferences.getBooleanPreference("log_recording_enabled")) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler());
            Logger.plant(new FileLogTree(com.weldatra.advodroid.util.LogFiles.getLogFile(this)));
        }
    }

    public final void registerConnectivityReceiver(Context context) {
        ConnectivityReceiver receiver = new ConnectivityReceiver(context);
        // The receiver hears the connectivity-change broadcast only from senders holding the named
        // permission.
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), "permission.ALLOW_BROADCAST", null);
    }


    // RxJava 2 error handling
    public final void initRxErrorHandling() {
        // RxDogTag adds the subscriber's location to stack traces of errors reaching onError.
        RxDogTag.install();
        RxJavaPlugins.setErrorHandler(WeldaTraApplication::reportUndeliverable);
    }

    /**
     * Tracks the first open after an install or an update.
     */
    public final void trackInstallOrUpdate() {
        // Example: on first load the install event fires and 40910 is stored; a later launch with
        // 40800 stored fires the update event and stores 40910; with 40910 already stored nothing
        // is tracked.
        if (AppStateStore.isFirstLoad()) {
            AnalyticsEventTracker.track("ADV:Install:InitialOpen");
            AppStateStore.setFirstLoad(false);
            AppStateStore.setVersion(40910);
            // The install referrer is read only on the first open after install.
            new InstallReferrerHandler(this, cacheManager).startConnection();
        }
        else {
            if (40910 > AppStateStore.getVersion()) {
                AnalyticsEventTracker.track("ADV:Update:InitialOpen");

                AppStateStore.setVersion(40910);
            }
        }

    }

}
