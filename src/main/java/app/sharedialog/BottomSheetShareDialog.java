/*
 * Bottom sheet that shows the host ShareIntentBlankActivity's share targets in a grid and sends
 * content to the one tapped. onCreateDialog copies the arguments into fields. setupSheet builds
 * the grid and the show, slide and state callbacks that size the sheet and finish the host when
 * the sheet is hidden. A tap reaches shareInBackground only when the event queue allows it; a new
 * thread then shares a channel, sends an invite or shares the feed according to dialogType, and
 * dismisses. Feed shares queue an engagement job and report the share before starting the target
 * intent.
 */
package app.sharedialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.ShareTarget;
import com.weldatra.advodroid.util.ShareIntentHelper;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding2.CustomShareDrawerBinding;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import events.PanelActionEvent;

import app.cache.ProgramRepository;

import app.feed.repository.FeedActions;

import app.injection.ProgramStatePreferences;

import app.jobs.useraction.PostShareJob;

import jobs.ApiJobManagerHandler;

import adapter.ShareAppAdapter;

import callback.ShareTargetCallback;

import share.ShareInfo;

import text.StringUtils;

import app.ui.login2.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class BottomSheetShareDialog extends BaseBottomSheetDialog {


    @Inject
    public EventQueue mEventQueue;
    @Inject
    public ApiJobManagerHandler mJobManagerHandler;
    @Inject
    public FeedActions feedsActionRepository;
    @Inject
    public ProgramRepository programDataCacheManager;

    public ShareAppAdapter adapter;

    /**
     * A non-empty value marks the invite flow in reportCancel and is also the short url passed to
     * shareChannel and inviteFriends.
     */
    public String inviteFriendsUrl;

    /**
     * Chooses the branch in shareInBackground: channel share, invite, or feed share for any other
     * value.
     */
    public AppConstants.ShareSource dialogType;
    /**
     * location, position and profileId go into PostShareJob; these three and contentChannelId all
     * go into the cancel analytics event.
     */
    public String location;
    public String contentChannelId;
    public String position;
    public String profileId;
    public String shareChannelName;
    /**
     * True while the latest slide offset is at least the previous one, that is, while the drag
     * last moved up or stayed put; cleared when the sheet reaches expanded or collapses on
     * rotation.
     */
    public boolean expanded;
    public boolean landscape;
    /**
     * Previous offset passed to onSlide, compared against the next one.
     */
    public float slideOffset;
    /**
     * Last state seen by the state callback; reset to 0 whenever setupSheet runs.
     */
    public int sheetState;
    public CustomShareDrawerBinding binding;

    public BottomSheetShareDialog() {
    }


    public static BottomSheetShareDialog newInstance() {
        return new BottomSheetShareDialog();
    }

    /**
     * Reads the orientation from the application's resources, not from this fragment's
     * configuration.
     */
    public static boolean isLandscapeOrientation() {
        return WeldaTraApplication.getInstance().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void onAppSelected(ShareInfo target) {
        // When the SHARE_IN_BACKGROUND flag is off, a tap is ignored.
        if (mEventQueue.isEnabled(EventQueue.SHARE_IN_BACKGROUND)) {
            shareInBackground(target);
        }
    }

    public final void recordEngagement(
            ShareIntentBlankActivity activity,
            String packageName,
            Feed feed,
            String channelId
    ) {
        // Without a channel id the engagement is recorded on the feed's first channel.
        String engagementChannelId = channelId;
        if(StringUtils.isEmpty(channelId)) {
            // This requires the feed to have at least one content channel id whenever channelId is
            // empty.
            engagementChannelId = feed.getAttributes().getContentChannelIds().get(0);
        }
        // The request holds exactly one engagement with one share attribute, the feed's short url
        // and the target package, plus the feed id and the current user id.
        List<EngagementRequest.RequestEngagement.ShareAttribute> shareAttributeList = new ArrayList<>();
        shareAttributeList.add(
                new EngagementRequest.RequestEngagement.ShareAttribute(feed.getShortUrl(), packageName));
        List<EngagementRequest.RequestEngagement> engagementItems = new ArrayList<>();
        engagementItems.add(
                new EngagementRequest.RequestEngagement(engagementChannelId, shareAttributeList));
        // The job receives the caller's channelId, which may be empty, while the request body
        // carries the resolved one: for an empty channelId and feed channels c1 and c2, the
        // engagement names c1 and the job gets the empty value.
        enqueueEngagement(feed,
                channelId,
                new EngagementRequest(engagementItems, feed.getId(),
                        ProgramStatePreferences.getCurrentUserId()));
    }

    public final void enqueueEngagement(Feed feed, String channelId, EngagementRequest engagementRequest) {
        // position, location and profileId are taken from the fields as they stand at call time.
        mJobManagerHandler.getJobManager().addJob(
                new PostShareJob(feed, engagementRequest, channelId, position, location, profileId));
    }

    public ShareAppAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ShareAppAdapter adapter) {
        this.adapter = adapter;
    }

    @NonNull
    public final Dialog setupSheet(Dialog dialog) {
        // Resets the remembered state so that the callbacks of a rebuilt dialog start fresh.
        sheetState = 0;
        // The dialog's focused view serves only as parent for layout params; attachToRoot is
        // false, and the root is set as the dialog content below.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()),
                R.layout.custom_share_drawer,
                    (ViewGroup) dialog.getCurrentFocus(), false);
        final ShareTargetCallback<ShareInfo> callback =
                (ShareInfo target) -> BottomSheetShareDialog.this.onAppSelected(target);
        // The host must be a ShareIntentBlankActivity, which supplies the list of targets.
        final ArrayList<ShareInfo> targets =
                ((ShareIntentBlankActivity) getActivity()).getShareInfos();
        setAdapter(new ShareAppAdapter(targets, callback));
        // Targets are laid out three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.setAdapter(getAdapter());
        dialog.setContentView(binding.getRoot());
        // Sizing and behavior setup wait for show, when the dialog's window and its
        // design_bottom_sheet container are in place.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                BottomSheetDialog dialog = (BottomSheetDialog) d;
                if (isLandscapeOrientation()) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();  // set width for dialog
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // In landscape the sheet takes 70% of the screen width at full height: a 2000
                    // px wide display gives a 1400 px wide sheet.
                    double screenWidth = displayMetrics.widthPixels * 0.7;
                    dialog.getWindow().setLayout((int) screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                }

                final FrameLayout bottomSheet = (FrameLayout)
                        dialog.findViewById(R.id.design_bottom_sheet);
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                landscape = isLandscapeOrientation();
                // Landscape skips the collapsed state and opens the sheet fully expanded.
                if (landscape) {
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Offsets 0.6 then 0.8 give true; offsets 0.8 then 0.6 give false.
                        expanded = slideOffset >= BottomSheetShareDialog.this.slideOffset;
                        BottomSheetShareDialog.this.slideOffset = slideOffset;
                    }

                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_DRAGGING:
                                // A drag that starts from expanded or settling while the last
                                // slide moved up is snapped back to expanded. Otherwise a
                                // landscape drag finishes the host, and a portrait drag is left to
                                // the behavior.
                                if ((sheetState == BottomSheetBehavior.STATE_EXPANDED ||
                                        sheetState == BottomSheetBehavior.STATE_SETTLING) && expanded) {
                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                } else if (landscape) {
                                    finishActivityInstance((f.a_2) getActivity());
                                }
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                // Reaching expanded clears the flag, so the next drag must first
                                // report an upward or still slide before it snaps back.
                                expanded = false;
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                // Hiding the sheet ends the host activity as well.
                                finishActivityInstance((f.a_2) getActivity());
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                                break;
                            default:
                        }
                        // Any state other than -1 is remembered for the next drag decision.
                        if (newState != -1) sheetState = newState;
                    }
                });
            }
        });
        return dialog;
    }

    public final void finishActivityInstance(f.a_2 activity) {
        // getActivity() may return null after detach, hence the check.
        if (activity != null) activity.finish();
    }

    public final void shareToTarget(ShareIntentBlankActivity activity, ShareInfo target, Feed feed, String channelId) {
        // Targets without a custom target are resolved apps and are shared to directly; the others
        // go through the ShareTarget registered for their package.
        if (target.getCustomTarget() == null) {
            // The dismiss panel event goes out before the intent is built.
            EventBus.getDefault().post(new PanelActionEvent(AppConstants.PanelAction.DISMISS));
            Intent outlookIntent;
            // The dedicated ShareIntentHelper intent is used only when the package matches the
            // outlook_package_name string resource and the feed has both a background image url
            // and share text; any other app gets a plain-text send of the short url.
            if (target.getResolveInfo().activityInfo.packageName.equals(getString(R.string.outlook_package_name))
                    && !TextUtils.isEmpty(feed.getBackgroundImageUrl())
                    && !TextUtils.isEmpty(feed.getTextToShare())) {
                //creating the intent for outlook only
                outlookIntent = ShareIntentHelper.createOutlookIntent(activity,
                        target.getResolveInfo().activityInfo.packageName,
                        feed);
            } else {
                outlookIntent = new Intent(Intent.ACTION_SEND);
                outlookIntent.setType("text/plain");
                outlookIntent.setPackage(target.getResolveInfo().activityInfo.packageName);
                outlookIntent.putExtra(Intent.EXTRA_TEXT, feed.getShortUrl());
            }
            // The engagement and the share report are issued before the activity starts;
            // subscribe() starts the share request without handling its outcome here.
            recordEngagement(activity, target.getResolveInfo().activityInfo.packageName, feed, channelId);
            feedsActionRepository
                    .shareFeed(feed.getFeedItemId(), target.getResolveInfo().activityInfo.packageName)
                    .subscribe();
            activity.startActivity(outlookIntent);
        } else {
            ShareTarget intentBuilder =
                    activity.getSharePackages().get(target.getCustomTarget().packageName);
            Intent shareIntent =
                    intentBuilder.createIntent(activity, target.getCustomTarget(), feed);
            // A null intent means nothing is shared or recorded here; shareInBackground still
            // dismisses afterwards.
            if (shareIntent != null) {
                // The engagement is recorded only when some app can handle the intent; otherwise a
                // toast names the intent's action and the sheet is dismissed.
                if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                    recordEngagement(activity, target.getCustomTarget().packageName, feed, channelId);
                    feedsActionRepository
                            .shareFeed(feed.getFeedItemId(), target.getCustomTarget().packageName)
                            .subscribe();
                    activity.startActivity(shareIntent);
                } else {
                    // Display error only if app is visible
                    if (!activity.isFinishing()) {
                        final String action = shareIntent.getAction();
                        // Posted to the UI thread because this method runs on the thread started
                        // by shareInBackground.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast(activity,
                                        getString(R.string.unexpected_intent_action, action),
                                        Toast.LENGTH_LONG);
                            }
                        });
                    }
                    dismiss();
                }
            }
        }
    }

    public final void inviteFriends(ShareInfo target, String shortUrl) {
        // Uses the resolved app's package, falling back to the custom target's package when there
        // is no resolve info.
        final String packageName = target.getResolveInfo() != null
                ? target.getResolveInfo().activityInfo.packageName
                : target.getCustomTarget().packageName;
        // The success event is tracked before the send intent is started.
        Analytics.track(new AnalyticsEvent()
                .setAction("ADV:Invite:success")
                .setInviteUrl(inviteFriendsUrl)
                .setPackageName(packageName));

        final String companyName = programDataCacheManager.getBrandName();
        final String programName = programDataCacheManager.getName();
        // The message text combines the program name, the brand name and the short url; the
        // subject uses the program name alone.
        final String messageTitle = getString(R.string.invite_message_template, programName, companyName, shortUrl);
        final String messageSubject = getString(R.string.invite_message_subject_template, programName);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, messageTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, messageSubject);
        startActivity(intent);
    }

    public final void shareChannel(ShareInfo target, String shortUrl) {
        final String shareChannelPackageName;
        // Same package choice as inviteFriends.
        if (target.getResolveInfo() != null) {
            shareChannelPackageName = target.getResolveInfo().activityInfo.packageName;
        } else {
            shareChannelPackageName = target.getCustomTarget().packageName;
        }
        // The text and subject are built around shareChannelName from the arguments.
        final String messageTitle = getString(R.string.share_channel_message, shareChannelName, shortUrl);
        final String messageSubject = getString(R.string.share_channel_message_subject_template, shareChannelName);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(shareChannelPackageName);
        intent.putExtra(Intent.EXTRA_TEXT, messageTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, messageSubject);
        startActivity(intent);
    }

    public void shareInBackground(ShareInfo target) {
        // The host is captured on the calling thread, before the worker thread starts.
        final ShareIntentBlankActivity activity = ((ShareIntentBlankActivity)getActivity());
        // The share work runs on a new thread, and dismiss() is called after whichever branch ran,
        // including when the default branch is skipped for a missing host or feed.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                switch (dialogType) {
                    case SHARE_CHANNEL:
                        shareChannel(target, inviteFriendsUrl);
                        break;
                    case INVITE_FRIENDS:
                        inviteFriends(target, inviteFriendsUrl);
                        break;
                    default:
                        if (activity != null &&
                                activity.getFeed() != null) {
                            shareToTarget(activity, target, activity.getFeed() ,activity.getChannelId());
                        }
                        break;
                }
                dismiss();
            }
        });
        thread.start();
    }


    public final void reportCancel() {
        try {
            // A non-empty invite url reports an invite cancel; otherwise a share cancel is
            // reported with the host's feed and the argument fields.
            if (StringUtils.isNotEmpty(inviteFriendsUrl)) {
                Analytics.track(new AnalyticsEvent()
                        .setAction("ADV:Invite:cancel")
                        .setErrorCode("-1")
                        .setErrorMessage("cancelled by user"));
            } else {
                final Feed feed = ((ShareIntentBlankActivity) getActivity()).getFeed();
                Analytics.track(new AnalyticsEvent(
                        location,
                        "ADV:ShareButton:cancel",
                        feed.getId(),
                        feed.getFeedItemId(),
                        contentChannelId,
                        null,
                        position,
                        profileId,
                        feed.isFeatured()));
            }
        } catch (Exception e) {
            // Any failure, such as a missing host or feed, is printed and the cancel goes on.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The cancel is reported before the superclass handles it.
        reportCancel();
        super.onCancel(dialogInterface);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only flexible hosts are resized. Landscape uses 70% of the width and expands with the
        // collapsed state skipped; portrait uses the full width, collapses and clears expanded.
        if (((ShareIntentBlankActivity) getActivity()).isFlexible()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            double screenWidth = (landscape) ? displayMetrics.widthPixels * 0.7 : displayMetrics.widthPixels;
            getDialog().getWindow().setLayout((int) screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout)
                    getDialog().findViewById(R.id.design_bottom_sheet));
            if (landscape) {
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                expanded = false;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Arguments are read on every creation, a restore included, as nothing else keeps these
        // fields.
        if (getArguments() != null) {
            location = getArguments().getString("location");
            contentChannelId = getArguments().getString("content_channel_id");
            position = getArguments().getString("position");
            profileId = getArguments().getString("profile_id");
            inviteFriendsUrl = getArguments().getString("share_invite_friends_url");
            // DIALOG_TYPE is stored as a Serializable ShareSource; a missing key leaves dialogType
            // null.
            dialogType = (AppConstants.ShareSource) getArguments().getSerializable("com.weldatra.advodroid.DIALOG_TYPE");
            shareChannelName = getArguments().getString("share_channel_name");
        }
        // The superclass builds the dialog; setupSheet fills and wires it and returns the same
        // instance.
        return setupSheet(super.onCreateDialog(savedInstanceState));
    }

    @Override
    public void onDetach() {
        // Posts CLOSE before the fragment is detached.
        EventBus.getDefault().post(new PanelActionEvent(AppConstants.PanelAction.CLOSE));
        super.onDetach();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The transaction is committed directly instead of through the superclass show().
            // Commit throws IllegalStateException once state has been saved; in that case the
            // sheet is not shown and the error is only printed.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
