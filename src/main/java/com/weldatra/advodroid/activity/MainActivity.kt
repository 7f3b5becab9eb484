/*
 * Hosts the home screen with bottom navigation. onCreate binds the layout, registers on the
 * default EventBus and waits for the current program from the cache's LiveData. When the program
 * arrives it builds the BottomNavigationManager, loads the program background and picks a tab. The
 * tab comes first from saved state, then from a deep-link route in the intent, then from a
 * selected_tab extra. EventBus subscribers rebuild the tabs on a program switch, reload the
 * background on data or asset updates and show or hide the tab bar on feed scrolls. onResume opens
 * one pending item stored in CacheManager, and onDestroy releases the subscriptions and the
 * registration made in onCreate.
 */
package com.weldatra.advodroid.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.state.AppStateStore
import app.drawable.BackgroundDrawableLoader
import app.activity.BaseActivity
import app.activity.MainActivityViewModel
import app.activity.ProgressAwaitDialog
import com.airbnb.deeplinkdispatch.DeepLink
import com.segment.analytics.Analytics
import com.weldatra.advodroid.bottomnav.BottomNavigationManager
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.AssetsUpdatedEvent
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.IxreTraSelectEvent
import com.weldatra.advodroid.events.FeedScrollEvent
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler
import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.DeviceToken
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.NotificationPromptDialog
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.text.KeyboardObserver
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import customtabs.CustomTabManager as CustomTabsHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBottomNavBinding
import routing.DeepLinkRequestFactory
import routing.Route
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger
import network.NetworkStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import program.ProgramUtil
import app.analytics.AnalyticsTracker
import strings.StringUtils
import support.AppUtil
import app.injection.ConsentDialog
import app.injection.ProgramStatePreferences
import app.analytics.AnalyticsEventTracker

@DeepLink
@AndroidEntryPoint
class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything else reads it; every view the activity touches is
     * reached through this binding.
     */
    private lateinit var mViewBinder: ActivityMainBottomNavBinding

    /**
     * Null until the first non-null program is emitted; every use goes through ?., so events and
     * saves before then leave the tabs untouched.
     */
    private var bottomNavigationManager: BottomNavigationManager? = null
    /**
     * Kept as a field after setupKeyboardObserver creates and starts it.
     */
    private var keyboardObserver: KeyboardObserver? = null

    /**
     * Yields an empty string while bottomNavigationManager has not been created.
     */
    val currentTabId: String
        get() = bottomNavigationManager?.analyticsName ?: ""

    /**
     * Its uiState.loading drives the progress dialog; loadProgramBackground and the program-switch
     * handler call setLoading.
     */
    lateinit var mViewModel: MainActivityViewModel

    /**
     * Supplies program and session data plus the pending deep link, submission bundle and switch
     * flag that onResume consumes.
     */
    @Inject
    lateinit var appCache: CacheManager

    @Inject
    lateinit var sessionStore: EventQueue

    /**
     * Produces the background drawable used by loadProgramBackground.
     */
    @Inject
    lateinit var drawableFactory: BackgroundDrawableLoader

    /**
     * Receives this activity on onStart, onResume and onStop.
     */
    @Inject
    lateinit var restrictionHandler: AnalyticsTracker


    /**
     * Holds every background-load subscription; disposed in onDestroy so a load finishing later
     * does not touch destroyed views.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read fresh from the stored preferences on each access.
     */
    val screenName: String
        get() = ProgramStatePreferences.getProgramDisplayName()

    val isBackNavigationDisabled: Boolean
        get() = false

    val activityRequestCode: Int
        get() = 1100


        @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.activity_main_bottom_nav)
        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        val vm = ViewModelProvider(this)[MainActivityViewModel::class.java]
        this.mViewModel = vm

        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events while the activity is registered.
        EventBus.getDefault().register(this) //Register EventBus
        mViewBinder.composeView.setContent {
            // Recomposes whenever uiState changes, so the progress dialog is shown only while
            // loading is true.
            val uiState by mViewModel.uiState.collectAsState()

            if (uiState.loading) {
                ProgressAwaitDialog()
            }
        }

        //Register EventBus for Snackbar
        SnackBarEventsHandler(this, mViewBinder.body)
        // Both handlers attach to the body view, which they use for their messages.
        ProfileEventsHandler(this, mViewBinder.body)

        //Manage switching program flows
        SwitchProgramEventHandler(this)

        //Init Chrome Custom Tabs
        val customTabsHelper = CustomTabsHelper.getInstance()
        // getInstance can return null, and then binding is skipped; onDestroy applies the same
        // check before unbinding.
        if (customTabsHelper != null) {
            customTabsHelper.bind()
        }

        // Once the program is available, create the BottomNavigationManager
        appCache.programDataCache.currentProgramLiveData.observe(this,
            Observer<Program?> { program ->
                if (program != null) {
                    //Remove observers
                    appCache.programDataCache.currentProgramLiveData.removeObservers(this)

                    // The observers were removed just above, so this block runs once per activity
                    // instance. Later program changes go through the SwitchProgramUpdateUIEvent
                    // subscriber, which reuses this manager.
                    bottomNavigationManager = BottomNavigationManager(
                        this,
                        supportFragmentManager,
                        mViewBinder.viewPager,
                        mViewBinder.bottomNavigation
                    )
                    Logger.debug("Setting program background")
                    loadProgramBackground()
                    // Routing has to wait for the manager, because restoreSelectedTab is called
                    // through it; the savedInstanceState captured from onCreate is reused here.
                    routeSelectedTab(savedInstanceState, intent)
                }
            })

        // Observe main content and observe keyboard open/close
        setupKeyboardObserver()

        // Resets the stored selected filter to empty each time this activity is created.
        AppStateStore.setSelectedFilter("")

        applyContentInsets()
        // Runs inside onCreate because registerForActivityResult must be called before the
        // activity is started.
        requestPushNotificationPermission()
        ConsentDialog.showConsentDialogIfPending(this)
    }

    /**
     * Routes the selected tab using state retrieved from a previous Instance, or from an Intent
     *
     * @param savedInstanceState (possibly) saved from prior Activity instance
     */
     fun routeSelectedTab(savedInstanceState: Bundle?, intent: Intent) {
        // Precedence is saved state, then the deep-link flag, then the selected_tab extra. For
        // example, a deep link whose route type is SUBMIT yields "create_article".
        var tabName: String? = null
        // Non-null only on recreation; onNewIntent passes null so that a new intent is always
        // routed.
        if (savedInstanceState != null) {
            tabName = savedInstanceState.getString("selected_tab")
        } else if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            // The route is built from the deep_link_uri extra, which is null if the intent lacks
            // it.
            val route = DeepLinkRequestFactory.createRoute(
                intent.getStringExtra("deep_link_uri")
            )
            if (route.getType() == Route.RouteType.POST) {
                tabName = "feed"
            } else if (route.getType() == Route.RouteType.SUBMIT) {
                tabName = "create_article"
            } else if (route.getType() == Route.RouteType.FEEDFILTER) {
                tabName = "feed"
                // Posted sticky, so a subscriber that registers after this point still receives
                // the route id.
                EventBus.getDefault().postSticky(IxreTraSelectEvent(route.getId()))
            } else if (route.getType() == Route.RouteType.ASSISTANT) {
                tabName = route.getTypeName()
                // The navigation event is posted only when the route carries an origin; the tab is
                // the route's type name either way.
                if (StringUtils.isNotEmpty(route.getOrigin())) {
                    EventBus.getDefault().postSticky(
                        AssistantEvent(
                            AssistantEvent.Type.NAVIGATION,
                            route.getOrigin()
                        )
                    )
                }
            } else if (route.getType() == Route.RouteType.SERVICES) {
                // SERVICES selects the assistant tab and posts a fixed navigation origin instead
                // of one taken from the route.
                EventBus.getDefault().postSticky(
                    AssistantEvent(
                        AssistantEvent.Type.NAVIGATION,
                        "1"
                    )
                )
                tabName = "assistant"
            } else {
                // Every other route type uses its own type name as the tab name.
                tabName = route.getTypeName()
            }
            // Handle deep link requests to access any of the tabs on the homescreen.
            mViewBinder.bottomNavigation.restoreBottomNavigation()
        } else {
            // Switching programs passes a new Intent with an existing program tab set
            tabName = intent.getStringExtra("selected_tab")
            // Need to remove "selected_tab" property as this will ensure we always retrieve saved state on module swap
            // Otherwise a user will see this old tab state on subsequent config changes or program switches
            intent.removeExtra("selected_tab")
        }

        // tabName stays null when neither saved state nor the intent holds a tab, and then nothing
        // is restored. Restoring also does nothing while bottomNavigationManager is still null.
        tabName?.let {
            bottomNavigationManager?.restoreSelectedTab(tabName)
        }
    }

    private fun setupKeyboardObserver() {
        // Watches the view pager's view tree and starts observing as soon as it is built.
        keyboardObserver = KeyboardObserver(
            mViewBinder.viewPager,
            mViewBinder.viewPager.viewTreeObserver,
            this
        ).apply {
            startObserving()
        }
    }

    /**
     * Prompts with a request to install Google Play Services if conditions are met
     */
    private fun showGooglePlayServicesPrompt() {
        // Without an active program nothing happens. Online and unregistered shows the install
        // prompt; offline and registered registers the device token; the other two combinations do
        // nothing.
        if (ProgramUtil.hasActiveProgram(this)) {
            val hasNetworkConnectivity = NetworkStatus.from(applicationContext).isAvailable()
            val hasRegisteredWithServer = ProgramStatePreferences.isRegisteredPushNotificationWithServer()
            if (hasNetworkConnectivity && !hasRegisteredWithServer) {
                NotificationPromptDialog.showInstallPrompt(
                    this,
                    createPlayServicesCallback(),
                    getString(R.string.install),
                    getString(R.string.not_now)
                )
            } else if (!hasNetworkConnectivity && hasRegisteredWithServer) {
                val deviceToken = DeviceToken(this, "")
                deviceToken.registerDevice()
            }
        }
    }

    /**
     * Requests the notification permission on Android 13 and above
     * while the stored request flag is set.
     */
    @SuppressLint("InlinedApi")
    private fun requestPushNotificationPermission() {
        // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so older devices
        // are never asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val store = AppStateStore
            if (store.isNotificationPermissionRequestPending()) {
                // If this check passes, the method returns early and leaves the pending flag set.
                val notificationPermissionGranted = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_NOTIFICATION_POLICY) == PackageManager.PERMISSION_GRANTED
                if (notificationPermissionGranted) {
                    return
                }
                // The callback shows the Play Services prompt only when the user grants the
                // permission; a denial leads to no further action.
                val requestPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    if (isGranted == true) {
                        showGooglePlayServicesPrompt()
                    }
                }

                // The flag is cleared before launching, so the request is made once per flag set,
                // whatever the user answers.
                store.setNotificationPermissionRequestPending(false);
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun applyContentInsets() {
        // Apply the system insets to the root content view
        UIUtil.setFitsSystemWindowsRecursive(findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0), false, true)
    }

    /**
     * Called on creation, on a program switch and on data or asset updates, and each call adds a
     * new subscription. Loading runs on the io scheduler and results arrive on the main thread, so
     * views can be changed in the callback. Errors are only logged.
     */
    private fun loadProgramBackground() {
        disposables.add(
            drawableFactory.loadBackgroundDrawable(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe( { drawable ->
                    AppUtil.setWindowBackground(this, drawable)
                    // The image's loading state is passed to the view model, which shows or hides
                    // the progress dialog.
                    UIUtil.loadBackgroundImage(mViewBinder.body, drawable, null) { state ->
                        mViewModel.setLoading(state)
                    }
                }, {
                    Logger.error(it)
                })
        )
    }

    /**
     * When connected, the prompt needs an active program, an available network and a finished
     * server registration. When not connected, an authenticated user who meets the rating
     * condition sees the reminder prompt. Its callback records the current time, resets the count
     * and stores a code.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        UIUtil.applyTransparentStatusBar(window, 0)
        if (ConnectivityUtil.isConnected()) {
            if (ProgramUtil.hasActiveProgram(this) &&
                NetworkStatus.from(this@MainActivity).isAvailable() &&
                ProgramStatePreferences.isRegisteredPushNotificationWithServer()
            ) {
                NotificationPromptDialog.showPrompt(this)
            }
        } else if (ProgramUtil.isAuthenticated(this) && ProfileUtils.shouldShowRatingPrompt()) {
            NotificationPromptDialog.showReminderPrompt(this) {
                ProgramStatePreferences.apply {
                    setLastPromptTime(System.currentTimeMillis())
                    setPromptCount(0)
                    setPromptCode(40910)
                }
            }
        }
    }

    public override fun onDestroy() {
        // Disposed first so pending background loads stop before the views go away.
        disposables.dispose()

        // An IllegalArgumentException from unbinding or from the analytics call is swallowed, so
        // cleanup still reaches the cache and EventBus steps.
        try {
            val customTabsHelper = CustomTabsHelper.getInstance()
            if (customTabsHelper != null) {
                customTabsHelper.unbind()
            }
            Analytics.with(this@MainActivity).e()
        } catch (e: IllegalArgumentException) {
            // Ignored
        }

        appCache.sessionCache.clearDefaultLocations()

        EventBus.getDefault().unregister(this) //Unregister Eventbus that is registered in onCreate
        super.onDestroy()
    }

    // Handle a user switching program
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent) {
        //Lock UI
        mViewModel.setLoading(true)

        // Does nothing before the manager exists. Otherwise the tab bar is reset, the tabs are
        // rebuilt for the new program and the feed tab is selected.
        bottomNavigationManager?.let {
            it.resetTabBar()
            it.rebuildTabs()
            it.restoreSelectedTab("feed")
        }

        // Show the switched program message on next resume
        if (event.shouldShowMessage()) {
            // onResume reads and clears this flag, then shows the switched-community message.
            appCache.storeFlag(true)
        }

        // Loading was set to true above, and the state callback inside loadProgramBackground
        // updates it afterwards.
        loadProgramBackground()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null saved state makes routing use the new intent's deep link or selected_tab extra.
        routeSelectedTab(null, intent)
    }

    override fun onResume() {
        super.onResume()
        // Pending items are checked in order, and at most one is handled per resume: a stored
        // deep-link string, then a submission bundle, then the switch flag.
        showGooglePlayServicesPrompt()

        // Open a pending deep link
        if (StringUtils.isNotEmpty(appCache.getPreferenceString())) {
            val intent: Intent = DeeplinkHandler.createIntent(this)
            intent.data = Uri.parse(appCache.getPreferenceString())
            // Cleared before starting the activity, so the same deep link is not opened again on
            // the next resume.
            appCache.storeString(null)
            startActivity(intent)
        } else if (appCache.getPreferenceBundle() != null) {
            // Open a pending content submission
            val bundle: Bundle? = appCache.getPreferenceBundle()

            bundle?.let {
                // The whole bundle goes in as extras, and its intent_type entry becomes the
                // intent's MIME type.
                startActivity(
                    Intent(
                        this@MainActivity, SubmitContentActivity::class.java
                    ).putExtras(bundle).setType(bundle.getString("intent_type"))
                )
                // Clearing after the start keeps the same submission from opening again on a later
                // resume.
                appCache.clearPreferences()
            }
        } else if (appCache.getPreferenceFlag()) {
            appCache.storeFlag(false)

            val toastMessage =
                getString(R.string.swtiched_community_to, appCache.programDataCache.getName())
            DialogUtil.showMessage(this, toastMessage, false)
        }

        restrictionHandler.onResume(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The manager writes its state before super saves; routeSelectedTab reads selected_tab
        // from this bundle on recreation. An IllegalStateException from super is printed and
        // ignored.
        bottomNavigationManager?.saveState(outState)
        try {
            super.onSaveInstanceState(outState)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        restrictionHandler.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        restrictionHandler.onStop(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramDataUpdatedEvent?) {
        loadProgramBackground()
    }

    /**
     * Has no threadMode, so EventBus's default POSTING mode runs it on the posting thread; the
     * load still subscribes on io and delivers on the main thread.
     */
    @Subscribe
    fun onEvent(event: AssetsUpdatedEvent?) {
        loadProgramBackground()
    }

    // Receives the feed scroll event and updates the bottom bar visibility
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedScrollEvent) {
        // The event's scroll direction decides whether the tab bar is shown.
        bottomNavigationManager?.setTabBarVisible(event.getDirection())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramMembershipDataChanged) {
        // Re-evaluates the install prompt only when membership data actually changed.
        if (event.isUpdated()) {
            showGooglePlayServicesPrompt()
        }
    }

    /**
     * Result 1 (not now) marks registration as done, so the install prompt stays hidden while that
     * preference holds. Result 2 (install) clears it, so the prompt can return. Result 3 is only
     * tracked, and any other value, including null, does nothing.
     */
    fun createPlayServicesCallback(): Consumer<Int?> {
        return Consumer { integer ->
            when (integer) {
                1 -> {
                    AnalyticsEventTracker.track("ADV:GooglePlayServNotif:notnow")
                    ProgramStatePreferences.setRegisteredPushNotificationWithServer(true)
                }
                2 -> {
                    AnalyticsEventTracker.track("ADV:GooglePlayServNotif:install")
                    ProgramStatePreferences.setRegisteredPushNotificationWithServer(false)
                }
                3 -> {
                    AnalyticsEventTracker.track("ADV:GooglePlayServNotif:load")
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this
                // activity in the task.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        /**
         * Adds only the given flags, without the CLEAR_TOP used by the other two factories.
         */
        fun createIntentWithFlags(context: Context, flags: Int): Intent {
            return Intent(context, MainActivity::class.java).apply {
                addFlags(flags)
            }
        }

        fun createIntentForTab(context: Context, tabName: String): Intent {
            return Intent(context, MainActivity::class.java).apply {
                // routeSelectedTab reads this extra only when there is no saved state and no
                // deep-link flag, then removes it from the intent.
                putExtra("selected_tab", tabName)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
