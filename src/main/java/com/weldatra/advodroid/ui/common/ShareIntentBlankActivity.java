/*
 * Hosts share UI without a layout of its own: onCreate reads the dialog type, feed id, analytics
 * fields and orientation flag from saved state or intent extras. On each post-resume where no
 * bottom sheet is attached, handleIntentExtras picks a branch: overflow menu, feed share (request
 * a trackable link, then startShare), invite friends (fetch the link if needed), share channel, or
 * finish. Each share branch builds two target lists, allowed installed apps and the remaining
 * ACTION_SEND handlers, which getShareInfos merges. An empty result shows an error dialog whose
 * dismissal finishes the activity. EventBus registration between onStart and onStop lets
 * PanelActionEvent dismiss the alert or close the activity.
 */
package com.weldatra.advodroid.ui.common;

import app.ui.login2.ToastHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import api.ApiError;
import api.ApiErrorCallback;

import base.AuthorizationContext;

import app.activity.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.InviteFriendsLinkModel;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.util.FeedCache;
import com.weldatra.advodroid.util.ShareTarget;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import events.PanelActionEvent;

import json.JsonUtils;

import network.ApiCallbacks;
import api.ApiError;

import app.hilt.fragment.BottomSheetOverFlowMenu;

import api2.ContentApiService;

import session.SessionStore;

import share.ShareInfo;

import app.sharedialog.BottomSheetShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.StringUtils;

import app.analytics.AnalyticsEventTracker;

@AndroidEntryPoint
public class ShareIntentBlankActivity extends BaseActivity {

    /**
     * Keys under which onSaveInstanceState writes JSON of the two target lists and the feed;
     * FLEXIBLE is also the intent extra that onCreate reads for orientation.
     */
    private static final String PACKAGE_INFOS = "PackageInfos";
    private static final String OTHER_SHARE_INFOS = "otherShareInfos";
    private static final String M_FEED = "mFeed";
    /**
     * Fragment tags used both to show the bottom sheets and to find them in isDialogShowing and
     * onSaveInstanceState, so every show and every lookup must use the same constant.
     */
    private static final String CLASSNAME_BOTTOM_SHARE_DIALOG = "BottomSheetShareDialog";
    private static final String CLASSNAME_OVERFLOW_MENU = "BottomSheetOverFlowMenu";
    private static final String FLEXIBLE = "flexible";

    /**
     * Maps package names taken from string resources to their ShareTarget. It stays null until
     * initSharePackages runs, and queryOtherShareInfos and getShareableInstalledPackages read it
     * without a null check.
     */
    public HashMap<String, ShareTarget> sharePackages;

    /**
     * Set while a link request is in flight; dismissProgressDialog clears it once the dialog is
     * closed.
     */
    public android.app.ProgressDialog progressDialog;

    /**
     * Set by startShare, or lazily by resolveFeed from FeedCache using feedId.
     */
    public Feed feed;
    @Inject
    public ContentApiService shareLinkService;

    /**
     * Primary targets (allowed and installed apps) and other ACTION_SEND handlers; getShareInfos
     * reads both, so both must be filled before it is called.
     */
    public ArrayList<PackageInfo> packageInfos;
    public List<ResolveInfo> otherShareInfos;

    public AlertDialog alertDialog;
    /**
     * Chooses the branch in handleIntentExtras and is forwarded to the bottom sheet under the
     * DIALOG_TYPE key.
     */
    public AppConstants.ShareSource dialogType;
    public String channelId;
    public String location;
    public String position;
    public String profileId;
    public String inviteUrl;
    public String feedId;
    public String shareChannelName;
    public String shareChannelUrl;
    /**
     * The bundle handleIntentExtras reads on every post-resume: the saved state when recreating,
     * otherwise the launching intent's extras.
     */
    public Bundle extras;

    /**
     * True lets orientation follow the sensor; false locks the activity to portrait.
     */
    public boolean flexible;


    public ShareIntentBlankActivity() {
    }

    /**
     * @param activity context
     * @param type ShareSource Type
     * @return Intent
     */
    public static Intent createDialogIntent(android.app.Activity activity,
                                            AppConstants.ShareSource type) {
        // Carries only the type, so with no feed to resolve handleIntentExtras either takes the
        // invite-friends branch or finishes.
        Intent intent = new Intent(activity, ShareIntentBlankActivity.class);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", type);
        return intent;
    }

    public static Intent createShareChannelIntent(Context context,
                                                  AppConstants.ShareSource type,
                                                  String shareChannelName, String shareChannelUrl) {
        // The name and URL are read back under the same keys in the SHARE_CHANNEL branch of
        // handleIntentExtras.
        Intent intent = new Intent(context, ShareIntentBlankActivity.class);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", type);
        intent.putExtra("share_channel_name", shareChannelName);
        intent.putExtra("share_channel_url", shareChannelUrl);
        return intent;
    }

    /**
     * @param context     context
     * @param feedId      feedId
     * @param channelId   channelId for analytics
     * @param type        ShareSource Type
     * @param location    location
     * @param position    position
     * @param profilePath profilePath
     * @return Intent
     */
    public static Intent createFeedIntent(Context context,
                                          String feedId,
                                          String channelId,
                                          AppConstants.ShareSource type,
                                          String location,
                                          String position, String profilePath) {
        // Passes false for both flags, so the intent keeps its default task flags and the activity
        // is locked to portrait.
        return createFeedIntentWithFlags(context,
                feedId,
                channelId,
                type,
                false /* Adds Intent.FLAG_ACTIVITY_NEW_TASK */,
                false /* Adds Intent cannot be landscape*/,
                location,
                position,
                profilePath);
    }

    public static Intent createFeedIntentWithFlags(Context context,
                                                    String feedId,
                                                    String channelId,
                                                    AppConstants.ShareSource type,
                                                    boolean addTaskFlags,
                                                    boolean flexible,
                                                    String location,
                                                    String position,
                                                    String profilePath) {
        Intent intent = new Intent(context, ShareIntentBlankActivity.class);
        // The profile path is stored under profile_id, which onCreate reads into profileId for
        // analytics and the sheets' arguments.
        intent.putExtra("profile_id", profilePath);
        intent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        intent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", type);
        intent.putExtra("location", location);
        intent.putExtra("position", position);
        intent.putExtra(FLEXIBLE, flexible);
        // setFlags replaces any flags already on the intent, rather than adding to them, with
        // NEW_TASK plus REORDER_TO_FRONT.
        if (addTaskFlags)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * Copies only the first trackable link's URLs onto the feed. The list must be non-empty;
     * fetchShareLinkAndShare checks this before calling.
     */
    public static void applyTrackableLinks(TrackableLinksResponse trackableLinks, Feed feed) {
        TrackableLinksResponse.TrackableLink trackableLink =
                trackableLinks.getTrackableLinks().get(0);
        feed.setShortUrl(trackableLink.getShortUrl());
        feed.setUniquifiedOriginalUrl(trackableLink.getUniquifiedOriginalUrl());
    }

    /**
     * Returns the held feed if present; otherwise looks feedId up in FeedCache and keeps the
     * result. With an empty feedId, or an id missing from the cache, it returns null and retries
     * the lookup on the next call.
     */
    public final Feed resolveFeed() {
        if (feed == null && StringUtils.isNotEmpty(feedId)) {
            feed = FeedCache.getInstance().getFeeds().get(feedId);
        }
        return feed;
    }

    /**
     * Lists activities that accept plain-text ACTION_SEND, then drops those whose package is a key
     * of sharePackages or is this app itself. Named targets are shown through the allowed-package
     * list instead, so a mapped app that is not in that list appears in neither list.
     * sharePackages must already be initialized.
     */
    public ArrayList<ResolveInfo> queryOtherShareInfos(Context context) {

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        final List<ResolveInfo> shareInfos = context.getPackageManager()
                .queryIntentActivities(shareIntent, 0);

        final ArrayList<ResolveInfo> otherShareInfos = new ArrayList<>();

        for (ResolveInfo info : shareInfos) {
            String packageName = info.activityInfo.packageName;
            if (!(sharePackages.keySet().contains(packageName)
                    || context.getPackageName().equals(packageName))) {
                otherShareInfos.add(info);
            }
        }

        return otherShareInfos;
    }


    public HashMap<String, ShareTarget> getSharePackages() {
        return sharePackages;
    }

    /**
     * Builds the package-to-target map once; later calls return false and leave it untouched. If
     * two resources resolve to the same package name, the later put overwrites the earlier.
     */
    public final boolean initSharePackages(Context context) {
        if (sharePackages != null) {
            return false;
        }
        sharePackages = new HashMap<>();
        sharePackages.put(
                context.getString(R.string.chatter_package_name),
                ShareTarget.CHATTER);
        sharePackages.put(
                context.getString(R.string.yammer_package_name),
                ShareTarget.YAMMER);
        sharePackages.put(
                context.getString(R.string.buffer_package_name),
                ShareTarget.BUFFER);
        sharePackages.put(
                context.getString(R.string.evernote_package_name),
                ShareTarget.EVERNOTE);
        sharePackages.put(
                context.getString(R.string.facebook_package_name),
                ShareTarget.FACEBOOK);
        sharePackages.put(
                context.getString(R.string.google_plus_package_name),
                ShareTarget.GOOGLE_PLUS);
        sharePackages.put(
                context.getString(R.string.linkedin_package_name),
                ShareTarget.LINKED_IN);
        sharePackages.put(
                context.getString(R.string.mms_package_name),
                ShareTarget.MESSAGE);
        sharePackages.put(
                context.getString(R.string.pinterest_package_name),
                ShareTarget.PINTEREST);
        sharePackages.put(
                context.getString(R.string.pocket_package_name),
                ShareTarget.POCKET);
        sharePackages.put(
                context.getString(R.string.twitter_package_name),
                ShareTarget.TWITTER);
        sharePackages.put(
                context.getString(R.string.instagram_package_name),
                ShareTarget.INSTAGRAM);
        sharePackages.put(
                context.getString(R.string.gmail_package_name),
                ShareTarget.GMAIL);
        sharePackages.put(context.getString(R.string.whatsapp_package_name)
                , ShareTarget.WHATSAPP);
        return true;
    }

    /**
     * Filters in two stages: names in allowed_app_packages whose ShareTarget says canShare(feed),
     * then only those found among installed packages. Each allowed name must be a key of
     * sharePackages, otherwise get returns null before canShare is reached.
     */
    public final ArrayList<PackageInfo> getShareableInstalledPackages(Context context, Feed feed) {

        String[] allowedPkgsList = context.getResources()
                .getStringArray(R.array.allowed_app_packages);
        List<String> allowedPackages = Arrays.asList(allowedPkgsList);


        List<String> allowedAppsForFeed = new ArrayList<>();
        for (String pkgName : allowedPackages) {
            if (sharePackages.get(pkgName).canShare(feed)) {
                allowedAppsForFeed.add(pkgName);
            }
        }

        List<PackageInfo> installedPackages = context.getPackageManager()
                .getInstalledPackages(0);

        ArrayList<PackageInfo> shareableAppsInstalled = new ArrayList<>();

        // If either list is empty the matching loops are skipped and an empty list is returned.
        if (!installedPackages.isEmpty()
                && !allowedAppsForFeed.isEmpty()) {

            // The outer loop runs over the allowed list, so results follow resource order: allowed
            // [A, B] with installed [B, A] yields [A, B]. An allowed name listed twice yields its
            // package twice.
            for (String packageName : allowedAppsForFeed) {
                for (PackageInfo packageInfo : installedPackages) {
                    if (packageName.equals(packageInfo.packageName)) {
                        shareableAppsInstalled.add(packageInfo);
                    }
                }
            }
        }

        return shareableAppsInstalled;
    }

    public boolean isFlexible() {
        return flexible;
    }

    /* Show Dialog after fetching share link */
    public final void startShare(final Context context, final Feed feed, String channelId, final View shareButton) {
        dismissProgressDialog();
        if (shareButton != null) {
            shareButton.setEnabled(true);
        }

        if (feed == null) {
            showErrorDialog(context);
            return;
        }

        // Stored so getFeed, getChannelId, the analytics event below and onSaveInstanceState see
        // the feed being shared.
        this.feed = feed;
        this.channelId = channelId;
        ArrayList<PackageInfo> packageInfos =
                getShareableInstalledPackages(context, feed);
        otherShareInfos = queryOtherShareInfos(context);
        // Both lists empty means nothing can receive the share. The error dialog shows, a
        // ZERO_SIZE event is logged, and packageInfos is left unchanged.
        if (packageInfos.size() == 0 && otherShareInfos.size() == 0) {
            showErrorDialog(context);
            AnalyticsEvent analyticsEvent = new AnalyticsEvent(location,"ADV:ShareButton:error",
                    feed.getId(), feed.getFeedItemId(),
                    this.channelId, null, position, profileId, null, null, feed.isFeatured());
            analyticsEvent.setErrorCode("ZERO_SIZE");
            analyticsEvent.setErrorMessage(getString(R.string.share_error));
            Analytics.log(analyticsEvent);
        } else {
            this.packageInfos = packageInfos;
            // The cast requires the context to be an AuthorizationContext; in the calls shown here
            // it is always this activity.
            showShareDialog((AuthorizationContext) context);
        }
    }

    /**
     * The feed item id is read from the launching intent rather than from feedId; the other
     * arguments come from the activity's fields at the moment of the call.
     */
    public final void openOverflowMenu(final AuthorizationContext context) {
        BottomSheetOverFlowMenu bottomSheetOverFlowMenu = BottomSheetOverFlowMenu.create();
        Bundle bundle = new Bundle();
        bundle.putString("feed_item_id", getIntent().getStringExtra("com.weldatra.advodroid.customtabs.FEED_ID"));
        bundle.putString("location", location);
        bundle.putString("profile_id", profileId);
        bundle.putString("content_channel_id", channelId);
        bundle.putString("position", position);
        bottomSheetOverFlowMenu.setArguments(bundle);
        bottomSheetOverFlowMenu.show(context.getSupportFragmentManager(), CLASSNAME_OVERFLOW_MENU);
    }

    /**
     * Only analytics fields and the dialog type go into the arguments; the target lists stay on
     * this activity and are exposed through getShareInfos.
     */
    public final void showShareDialog(AuthorizationContext context) {
        BottomSheetShareDialog bottomSheetShareDialog = BottomSheetShareDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("content_channel_id", channelId);
        bundle.putString("position", position);
        bundle.putString("profile_id", profileId);
        bundle.putSerializable("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        bottomSheetShareDialog.setArguments(bundle);
        bottomSheetShareDialog.show(context.getSupportFragmentManager(), CLASSNAME_BOTTOM_SHARE_DIALOG);
    }

    /**
     * Runs from onPostResume whenever no sheet is attached, so it can run more than once per
     * instance. A null bundle finishes at once. A resolvable feed leads to the overflow menu or
     * the link request; otherwise the invite and share-channel types are handled and any other
     * type finishes.
     */
    @SuppressWarnings("ConstantConditions")
    public final void handleIntentExtras(Bundle bundle) {

        if (bundle != null) {
            if (resolveFeed() != null) {
                if (dialogType == AppConstants.ShareSource.OVERFLOW_MENU) {
                    openOverflowMenu(this);
                    // openOverflowMenu has already copied the earlier channelId into its
                    // arguments; this assignment only updates the field afterwards.
                    channelId = bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");
                } else {

                    // Must come before fetchShareLinkAndShare, because startShare filters targets
                    // through sharePackages.
                    initSharePackages(this);
                    fetchShareLinkAndShare(this,
                            resolveFeed(),
                            bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                            null);
                }
            } else {
                if (dialogType == AppConstants.ShareSource.INVITE_FRIENDS) {
                    initSharePackages(this);
                    // After the first successful fetch, inviteUrl holds the link, so a later pass
                    // shows the dialog without requesting it again.
                    if (StringUtils.isNotEmpty(inviteUrl)) {
                        showInviteFriendsDialog();
                    } else {
                        final AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                                .setEventName("ADV:Invite:tap");
                        Analytics.logImmediately(analyticsEvent);
                        fetchInviteLink();
                    }
                } else if (dialogType == AppConstants.ShareSource.SHARE_CHANNEL) {
                    initSharePackages(this);
                    shareChannelName = bundle.getString("share_channel_name");
                    shareChannelUrl = bundle.getString("share_channel_url");
                    showShareChannelDialog();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }

    }

    /**
     * Unlike the feed path, this uses every installed allowed app with no canShare filter. Both
     * target lists are stored before the size check.
     */
    public void showInviteFriendsDialog() {

        packageInfos = getInstalledAllowedPackages(this);

        otherShareInfos = queryOtherShareInfos(this);
        // Both lists empty shows the error dialog, which finishes the activity when dismissed, and
        // logs a ZERO_SIZE invite error.
        if (packageInfos.size() == 0 && otherShareInfos.size() == 0) {
            showErrorDialog(this);
            AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                    .setEventName("ADV:Invite:error")
                    .setErrorCode("ZERO_SIZE")
                    .setErrorMessage(getString(R.string.share_error));
            Analytics.logImmediately(analyticsEvent);
        } else {
            BottomSheetShareDialog bottomSheetShareDialog = BottomSheetShareDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("share_invite_friends_url", inviteUrl);
            bundle.putSerializable("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
            bottomSheetShareDialog.setArguments(bundle);
            bottomSheetShareDialog.show(getSupportFragmentManager(), CLASSNAME_BOTTOM_SHARE_DIALOG);
        }
    }

    /**
     * Same target building and error handling as showInviteFriendsDialog, but for a channel share.
     */
    public void showShareChannelDialog() {
        packageInfos = getInstalledAllowedPackages(this);
        otherShareInfos = queryOtherShareInfos(this);
        if (packageInfos.size() == 0 && otherShareInfos.size() == 0) {
            showErrorDialog(this);
            AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                    .setEventName("ADV:Invite:error")
                    .setErrorCode("ZERO_SIZE")
                    .setErrorMessage(getString(R.string.share_error));
            Analytics.logImmediately(analyticsEvent);
        } else {
            BottomSheetShareDialog bottomSheetShareDialog = BottomSheetShareDialog.newInstance();
            Bundle bundle = new Bundle();
            // The channel URL is placed under the invite-URL key as well as its own key, alongside
            // the channel name.
            bundle.putString("share_invite_friends_url", shareChannelUrl);
            bundle.putString("share_channel_name", shareChannelName);
            bundle.putString("share_channel_url", shareChannelUrl);
            bundle.putSerializable("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
            bottomSheetShareDialog.setArguments(bundle);
            bottomSheetShareDialog.show(getSupportFragmentManager(), CLASSNAME_BOTTOM_SHARE_DIALOG);
        }
    }

    /**
     * Any dismissal finishes the activity, whether from OK or from dismissAlertDialog, which runs
     * on pause and on a DISMISS panel event. Keeping the dialog in alertDialog is what lets those
     * paths close it.
     */
    public final void showErrorDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        alertDialogBuilder.setTitle(null);
        alertDialogBuilder.setMessage(R.string.share_error);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * If this is a new share request, we generate a share link first,
     * and then shows the share dialog.
     */
    public final void fetchShareLinkAndShare(final Context context, final Feed feed, final String channelId, final View shareButton) {

        // Without a feed no link can be requested, so the user gets a toast and the activity ends.
        if (feed == null) {
            ToastHelper.showToast(R.string.parameters_verification);
            finish();
            return;
        }

        // Indeterminate and not cancelable, so the user cannot back out while the link request
        // runs; startShare closes it.
        progressDialog = ProgressDialog.show(context, null,
                context.getString(R.string.sharing), true, false);

        // Drawer Load event
        trackShareDrawerLoad(feed, channelId);

        // Generate share link
        shareLinkService.getTrackableLinks(SessionStore.getSessionId(),
                feed.getId(),
                SessionStore.getCurrentUserId(),
                new ApiCallbacks.ResponseListener<TrackableLinksResponse>() {
            @Override
            public void onResponse(TrackableLinksResponse trackableLinks) {

                // A null response, missing list or empty list is routed to startShare with a null
                // feed, which shows the error dialog.
                if (trackableLinks == null || trackableLinks.getTrackableLinks() == null || trackableLinks.getTrackableLinks().size() <= 0) {
                    startShare(context, null, channelId, shareButton);
                    return;
                }


                applyTrackableLinks(trackableLinks, feed);

                /* Shows Share Dialog */
                startShare(context, feed, channelId, shareButton);

            }
        }, new ApiErrorCallback() {
            @Override
            public void onApiError(ApiError error) {
                // Logs the failure with the feed's ids and the current channel, then runs the base
                // handling and finishes.
                Analytics.log(Analytics.withError(new AnalyticsEvent(
                        location,
                        "ADV:ShareButton:error",
                        feed.getId(), feed.getFeedItemId(),
                        ShareIntentBlankActivity.this.channelId, null, position, profileId, null, null, feed.isFeatured()),
                        error));

                super.onApiError(error);

                finish();
            }

            @Override
            public void onServerError(ApiError error) {
                final AnalyticsEvent analyticsEvent = new AnalyticsEvent(
                        location,
                        "ADV:ShareButton:error",
                        feed.getId(), feed.getFeedItemId(),
                        ShareIntentBlankActivity.this.channelId, null, position, profileId, null, null, feed.isFeatured());
                // Uses the first listed error's code when there is one, else the numeric code. The
                // message falls back from localized message, to message, to "Server Error".
                analyticsEvent.setErrorCode(error.hasErrors()
                        ? error.getErrors().get(0).getCode()
                        : String.valueOf(error.code));
                analyticsEvent.setErrorMessage(
                        error.getLocalizedMessage() == null
                                ? error.getMessage() == null
                                ? "Server Error"
                                : error.getMessage()
                                : error.getLocalizedMessage());
                Analytics.log(analyticsEvent);
                super.onServerError(error);

                finish();
            }
        });
    }

    /**
     * Shows a loading dialog and requests the invite link for the current session and user.
     * Success stores the link and shows the invite sheet; every error path closes the dialog and
     * finishes.
     */
    public final void fetchInviteLink() {
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.loading), true, false);

        // Logs a cancel event with code -1 whenever the loading dialog is cancelled.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                final AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                        .setEventName("ADV:Invite:cancel")
                        .setErrorCode("-1")
                        .setErrorMessage("cancelled by user");
                Analytics.logImmediately(analyticsEvent);
            }
        });

        shareLinkService.getInviteFriendsLink(SessionStore.getSessionId(), SessionStore.getCurrentUserId(),
                new ApiCallbacks.ResponseListener<InviteFriendsLinkModel>() {
            @Override
            public void onResponse(InviteFriendsLinkModel inviteFriendsLinkModel) {
                dismissProgressDialog();
                // Storing the link lets showInviteFriendsDialog, and later passes through
                // handleIntentExtras, use it directly.
                inviteUrl = inviteFriendsLinkModel.mInviteLink;
                showInviteFriendsDialog();
            }
        }, new ApiErrorCallback() {
            @Override
            public void onNetworkError(ApiError error) {
                // A network error finishes without logging an invite event, unlike the API and
                // server error paths.
                super.onNetworkError(error);
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onApiError(ApiError error) {
                super.onApiError(error);

                Analytics.logImmediately(Analytics.withError(
                        new AnalyticsEvent()
                                .setEventName("ADV:Invite:error")
                        , error));

                dismissProgressDialog();
                finish();
            }

            @Override
            public void onServerError(ApiError error) {
                super.onServerError(error);
                final AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                        .setEventName("ADV:Invite:error");
                // Same code and message fallback as the share-link server error: first error code
                // or numeric code, then localized message, message, or "Server Error".
                analyticsEvent.setErrorCode(error.hasErrors() ? error.getErrors().get(0).getCode() : String.valueOf(error.code));
                analyticsEvent.setErrorMessage(error.getLocalizedMessage() == null ? (error.getMessage() == null ? "Server Error" : error.getMessage()) : error.getLocalizedMessage());
                Analytics.logImmediately(analyticsEvent);

                dismissProgressDialog();
                finish();
            }
        });
    }

    // Drawer Load event
    public final void trackShareDrawerLoad(Feed feed, String contentChannelId) {
        // Sends one drawer-load event carrying the feed's content id, feed item id, featured flag
        // and channel id.
        AnalyticsEventTracker.Builder builder = AnalyticsEventTracker.builder();
        builder.put("content_id", feed.getId());
        builder.put("feed_item_id", feed.getFeedItemId());
        builder.put("featured", feed.isFeatured());
        builder.put("content_channel_id", contentChannelId);
        builder.build().send("ADV:ShareDrawer:load");
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        final android.content.Intent intent = getIntent();

        // Without saved state or launch extras there is nothing to act on, so the activity shows
        // an error toast and finishes.
        if ((savedInstances == null) && (intent == null || intent.getExtras() == null)) {
            ToastHelper.showToast(this, getString(R.string.login_error_screen), android.widget.Toast.LENGTH_LONG);
            finish();
            return;
        }

        // A saved bundle takes priority over the intent, so a recreated activity reads feedId,
        // dialog type and flexible from what onSaveInstanceState wrote.
        extras = savedInstances != null
                        ? savedInstances
                        : intent.getExtras();

        flexible = extras.getBoolean(FLEXIBLE, false);
        if (flexible) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        dialogType = (AppConstants.ShareSource) extras.get("com.weldatra.advodroid.DIALOG_TYPE");
        feedId = extras.getString("com.weldatra.advodroid.customtabs.FEED_ID");
        // Only a fresh launch fills these four fields from extras; a restored instance leaves them
        // unset here.
        if (savedInstances == null) {
            location = extras.getString("location");
            profileId = extras.getString("profile_id");
            channelId = extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");
            position = extras.getString("position");
        }

    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop. DISMISS
     * closes the alert, whose own listener then finishes the activity; CLOSE finishes directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleUseCase(PanelActionEvent event) {
         if (event.getAction() == AppConstants.PanelAction.DISMISS) {
            dismissAlertDialog();
        } else if (event.getAction() == AppConstants.PanelAction.CLOSE) {
             finish();
        }

    }

    @Override
    public void onPause() {
        // Closing the dialogs here also finishes the activity if the error alert was showing,
        // because of its dismiss listener.
        dismissDialogs();
        super.onPause();
        // In overflow mode the activity ends on pause, so the menu is not reopened on return.
        if (dialogType == AppConstants.ShareSource.OVERFLOW_MENU) {
            finish();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after fragments have resumed; skipped when a sheet is already attached, so a second
        // one is not stacked. It runs on every resume, not just the first.
        if (!isDialogShowing())
            handleIntentExtras(extras);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Dismissing the sheets, allowing state loss, means a recreated activity finds no sheet
        // attached, so onPostResume rebuilds the flow from the saved bundle.
        dismissProgressDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        BottomSheetDialogFragment bottomSheetShareDialog = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(CLASSNAME_BOTTOM_SHARE_DIALOG);
        BottomSheetDialogFragment bottomSheetOverFlowMenu = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(CLASSNAME_OVERFLOW_MENU);
        if (bottomSheetShareDialog != null) {
            bottomSheetShareDialog.dismissAllowingStateLoss();
        }

        if (bottomSheetOverFlowMenu != null) {
            bottomSheetOverFlowMenu.dismissAllowingStateLoss();
        }

        // The lists and feed are saved as JSON strings; null fields and empty channel, location or
        // feed id values are left out.
        if (packageInfos != null) {
            String jsonPackageInfo = JsonUtils.toJson(packageInfos);
            outState.putString(PACKAGE_INFOS, jsonPackageInfo);
        }
        if (otherShareInfos != null) {
            String jsonOtherShareInfos = JsonUtils.toJson(otherShareInfos);
            outState.putString(OTHER_SHARE_INFOS, jsonOtherShareInfos);
        }
        if (feed != null) {
            String jsonFeed = JsonUtils.toJson(feed);
            outState.putString(M_FEED, jsonFeed);
        }
        if (!TextUtils.isEmpty(channelId)) {
            outState.putString("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        }

        if (!TextUtils.isEmpty(location)) {
            outState.putString("location", location);
        }
        if (!TextUtils.isEmpty(feedId)) {
            outState.putString("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        }
        // Always saved, so onCreate restores the same orientation rule after recreation.
        outState.putBoolean(FLEXIBLE, flexible);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; panel events posted while stopped are not
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Checks whether either tagged sheet is attached to the fragment manager, not whether it is
     * currently visible.
     */
    public final boolean isDialogShowing() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BottomSheetDialogFragment bottomSheetShareDialog = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(CLASSNAME_BOTTOM_SHARE_DIALOG);
        BottomSheetDialogFragment bottomSheetoverFlowMenu = (BottomSheetDialogFragment) fragmentManager.findFragmentByTag(CLASSNAME_OVERFLOW_MENU);
        return bottomSheetShareDialog != null || bottomSheetoverFlowMenu != null;
    }

    /**
     * Primary targets come first, then the other handlers: two installed apps and three other
     * handlers give five entries, in that order. Both lists must be non-null.
     */
    public final ArrayList<ShareInfo> getShareInfos() {
        final ArrayList<ShareInfo> shareInfos = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            shareInfos.add(new ShareInfo(packageInfo));
        }
        for (ResolveInfo resolveInfo : otherShareInfos) {
            shareInfos.add(new ShareInfo(resolveInfo));
        }
        return shareInfos;
    }

    public final void dismissDialogs() {
        dismissProgressDialog();
        dismissAlertDialog();
    }

    /**
     * Only a showing dialog is dismissed and cleared, so repeated calls do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }


    /**
     * Same matching as getShareableInstalledPackages, but without the canShare filter or a
     * sharePackages lookup, so it needs no initialization. Results follow the resource order, and
     * a duplicated name repeats its package.
     */
    public final ArrayList<PackageInfo> getInstalledAllowedPackages(Context context) {

        ArrayList<PackageInfo> allowPackages = new ArrayList<>();
        final String[] allowedPackages = context.getResources().getStringArray(R.array.allowed_app_packages);
        final List<String> allowedPackagesList = Arrays.asList(allowedPackages);
        final List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (String packageInfo : allowedPackagesList) {
            for (PackageInfo item : installedPackages) {
                if (StringUtils.equals(packageInfo, item.packageName)) {
                    allowPackages.add(item);
                }
            }
        }
        return allowPackages;
    }


    public String getChannelId() {
        return channelId;
    }

    public Feed getFeed() {
        return feed;
    }

}
