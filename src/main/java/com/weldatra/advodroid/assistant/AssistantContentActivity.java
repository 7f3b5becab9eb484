/*
 * Hosts one assistant screen at a time, chosen by an EventSource list type that comes from the
 * intent extras or, failing that, from the route of the link the activity was opened with.
 * processIntent resolves that type into the listType field, then showFragment builds the matching
 * fragment with createFragment and pushes it on the back stack; an unresolved type finishes the
 * activity instead. The back stack drives the rest: each change re-applies the top fragment's
 * toolbar, and an empty stack finishes the activity. Intents that arrive while the application is
 * not in the foreground are held until onStart, and the background view is shown while a search
 * popup is open.
 */
package com.weldatra.advodroid.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.AppConstants.EventSource;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.assistant.search.AssistantSearchFragment;
import app.analytics.AnalyticsEventTracker;
import app.assistant3.AssistantDetailsFragment;
import app.drawable.ToolbarHost;

import javax.inject.Inject;

import fragments.ToolbarProvider;

import app.activity.BaseActivity;

import app.analytics.AnalyticsTracker;

import text.StringChecks;

import navigation.TaskRootHelper;

import routing.DeepLinkRequestFactory;
import routing.Route;

@DeepLink
@AndroidEntryPoint
public class AssistantContentActivity
        extends BaseActivity
        implements AssistantSearchView.PopupVisibilityListener, ToolbarHost {

    @Inject
    public CacheManager cacheManager;
    /**
     * Null until resolveListType finds a type, and processIntent finishes the activity while it
     * stays null; saved across recreation as the string form of its ordinal.
     */
    public EventSource listType;
    public View backgroundView;
    /**
     * Set when a new intent arrives while the application is in the background, so that onStart
     * processes that intent on return instead of onNewIntent doing it at once.
     */
    public boolean pendingDeepLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backgroundView = findViewById(R.id.background_view);
        backgroundView.setOnClickListener(this::onBackgroundClick);
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);

        // On a fresh start the launch intent is processed; on recreation only listType is
        // restored, by indexing EventSource.values() with the saved ordinal, and no intent is
        // processed again.
        if (savedInstanceState == null)
            processIntent(getIntent().getExtras());
        else if (savedInstanceState.getString("assistant_list_type") != null)
            listType = EventSource.values()[Integer.parseInt(savedInstanceState.getString("assistant_list_type"))];
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With two or more entries the pop is normally left to the framework, except when the
        // fragment list holds exactly two fragments and one of them is tagged
        // com.bumptech.glide.manager; then the activity finishes instead of popping.
        if (fragmentManager.getBackStackEntryCount() >= 2) {
            boolean hasGlide = fragmentManager.findFragmentByTag("com.bumptech.glide.manager") != null;
            boolean areTwo = fragmentManager.getFragments().size() == 2;
            if (areTwo && hasGlide) {
                if (isTaskRoot()) TaskRootHelper.handleTaskRootExit(this);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            // With fewer than two entries the activity finishes; when it is the root of its task,
            // TaskRootHelper handles that exit first.
            if (isTaskRoot()) TaskRootHelper.handleTaskRootExit(this);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later reads of getIntent, in readListType and in onStart, see this
        // intent rather than the launch one.
        setIntent(intent);
        if (WeldaTraApplication.getInstance().inForeground) {
            processIntent(intent.getExtras());
        } else {
            pendingDeepLink = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingDeepLink) {
            // Cleared before processing so that a later onStart does not show the same intent a
            // second time.
            pendingDeepLink = false;
            processIntent(getIntent().getExtras());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.assistant_content_activity;
    }

    /**
     * When the keyboard observer in AssistantSearchView reports the keyboard hidden, that view
     * dismisses its popup, which hides this background again through onPopupVisibilityChanged.
     */
    private void onBackgroundClick(View view) {
        UIUtil.hideKeyboardFromActivity(this);
    }

    private void onBackStackChanged() {
        handleBackStack();
    }

    /**
     * Any fragment already tagged with the current list type name is removed in the same
     * transaction, so only one fragment per type sits in the container; each call still adds an
     * unnamed back stack entry.
     */
    public final void showFragment(Bundle args) {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(listType.name());
        final FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (fragment != null)
            tx.remove(fragment);
        tx.add(R.id.root_container, createFragment(args), listType.name())
                .addToBackStack(null).commit();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handleBackStack();
    }

    /**
     * Runs after every back stack change and after state restore. While entries remain, the
     * fragment now in root_container supplies the toolbar if it implements ToolbarProvider, shown
     * with no title and a back arrow; once the last entry is popped the activity finishes.
     */
    public final void handleBackStack() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (entryCount > 0) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
            if (fragment instanceof ToolbarProvider)
                setupToolbar(((ToolbarProvider) fragment).getToolbar(), null, true);
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved while listType is null, so a recreated activity then starts with no
        // type and processes no intent.
        if (listType != null) {
            outState.putBoolean("is_deep_link_flag", getIntent().getExtras() != null && getIntent().getExtras().getBoolean("is_deep_link_flag"));
            // Stored as text, e.g. ordinal 4 as "4", which onCreate parses back with
            // Integer.parseInt.
            outState.putString("assistant_list_type", String.valueOf(listType.ordinal()));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPopupVisibilityChanged(boolean isShowing) {
        // While the popup is showing, taps outside it land on this view and go to
        // onBackgroundClick.
        backgroundView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupToolbar(Toolbar toolbar,
                  String title, boolean backArrow) {
        // The given toolbar becomes the action bar; a null title, as handleBackStack passes, is
        // set as is, and the up arrow follows backArrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(backArrow);
            getSupportActionBar().setDisplayShowHomeEnabled(backArrow);
        }
    }

    /**
     * listType is replaced only when readListType yields a non-empty value and args holds
     * is_deep_link_flag as true; otherwise it keeps its current value, which on a first launch is
     * null. The value is matched against ordinals, so "3" selects the constant with ordinal 3; a
     * number that matches none leaves listType unchanged, and text that is not a number makes
     * Integer.parseInt throw.
     */
    public final EventSource resolveListType(Bundle args) {
        final String type = readListType(args);
        if (StringChecks.isNotEmpty(type) && args.getBoolean("is_deep_link_flag")) {
            for (EventSource v : EventSource.values())
                if (v.ordinal() == Integer.parseInt(type)) {
                    listType = v;
                    break;
                }
        }
        return listType;
    }

    public final Fragment createFragment(Bundle args) {
        // May be null; the cases that show a title fall back to a string resource when it is
        // empty.
        String title = args.getString("title");
        switch (listType) {
            case NOTIFICATIONS:
                return AssistantDetailsFragment.newInstance(listType,
                        getString(R.string.notification_title),
                        args.getString("ids", ""));
            case RESOURCES:
                AnalyticsEventTracker.track("ADV: Resources:load");
                return AssistantDetailsFragment.newInstance(listType, null, null);
            case ANSWERED_POLLS:
                title = (!StringChecks.isNotEmpty(title)) ? getString(R.string.answered_polls) : title;
                return AssistantDetailsFragment.newInstance(listType, title, null);
            case POLL:
                return AssistantDetailsFragment.newInstance(listType,
                        getString(R.string.answered_polls),
                        args.getString("item_id", ""));
            // Example: service_id "42" and no title track the landing event with service_id 42 and
            // open the details screen titled with R.string.services for id 42.
            case SERVICE:
                String id = args.getString("service_id", "");
                AnalyticsEventTracker.builder().put("service_id", id).track("ADV:AssistantServiceLanding:load");
                title = (!StringChecks.isNotEmpty(title)) ? getString(R.string.services) : title;
                return AssistantDetailsFragment.newInstance(listType, title, id);
            case SEARCH:
                // Missing extras default to "" except endpoint, which can be null; service_command
                // and hide_search_bar arrive as strings and are turned into booleans by
                // StringChecks.toBoolean.
                String st = args.getString("assistant_search_type", "");
                AnalyticsTracker.setSearchType(st);
                return AssistantSearchFragment.newInstance(title,
                        st,
                        args.getString("endpoint"),
                        args.getString("api_verb", ""),
                        args.getString("payload", ""),
                        StringChecks.toBoolean(args.getString("service_command","")),
                        StringChecks.toBoolean(args.getString("hide_search_bar",""))
                );
            case TODO:
                title = (!StringChecks.isNotEmpty(title)) ? getString(R.string.todo) : title;
                // id is the variable declared under SERVICE; all cases of a switch share one
                // scope, and it is assigned here before use.
                id = args.getString("item_id", "");
                return AssistantDetailsFragment.newInstance(listType, title, id);
            default:
                // Any EventSource constant without a case above ends here and throws.
                throw new IllegalArgumentException("Unknown list type: " + listType);
        }
    }

    /**
     * Reads the activity's current intent: the assistant_list_type extra when present, otherwise,
     * if the intent has data, the type derived from that link by linkListType; null when neither
     * yields one.
     */
    public final String readListType(Bundle bundle) {
        String type = getIntent() != null && getIntent().getExtras() != null
                ? getIntent().getExtras().getString("assistant_list_type")
                : null;
        // A link routed here (sc://todos, sc://search...) carries no list type: its route names it.
        return type != null || getIntent() == null || getIntent().getData() == null ? type : linkListType(getIntent().getData().toString());
    }

    /** The list a routed link names (sc://search, sc://todos, sc://polls/{item_id}...), as the ordinal read above. */
    public static String linkListType(String link) {
        // Route types not listed below map to null, which readListType passes on and
        // resolveListType then ignores.
        Route.RouteType route = DeepLinkRequestFactory.createRoute(link).getType();
        EventSource source = route == Route.RouteType.NOTIFICATIONS ? EventSource.NOTIFICATIONS
                : route == Route.RouteType.SEARCH ? EventSource.SEARCH
                : route == Route.RouteType.RESOURCES ? EventSource.RESOURCES
                : route == Route.RouteType.SERVICE ? EventSource.SERVICE
                : route == Route.RouteType.TODOS ? EventSource.TODO
                : route == Route.RouteType.ANSWERED_POLLS ? EventSource.ANSWERED_POLLS
                : route == Route.RouteType.POLLS ? EventSource.POLL : null;
        return source == null ? null : String.valueOf(source.ordinal());
    }

    /**
     * resolveListType updates the listType field; when it is still null the activity closes rather
     * than showing an empty container.
     */
    public final void processIntent(Bundle args) {
        resolveListType(args);
        if (listType == null) {
            finish();
        } else {
            showFragment(args);
        }
    }

}
