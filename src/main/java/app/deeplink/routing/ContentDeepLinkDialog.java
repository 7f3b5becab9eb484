/*
 * Resolves a content deep link into a feed item behind a progress dialog and opens the screen for
 * it. onCreate parses the link into a Route; when no cached program matches the link, it fetches
 * the program by organization and program slug, saves the first one, and only then calls
 * dispatchRequest. dispatchRequest picks getFeedById, getContent or getFeedContents by route type,
 * and successful results reach openFeed, which may queue a viewed job, starts the target screen
 * and tracks the open. Errors show a toast and dismiss, and onDetach finishes the hosting
 * DeepLinkingActivity unless it opened a custom tab.
 */
package app.deeplink.routing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import api.ApiError;
import api.ApiErrorCallback;

import api2.AdminService;
import api2.FeedApi;

import app.cache.ProgramRepository;
import app.injection.ProgramStatePreferences;
import app.jobs.useraction.ContentViewedJob;
import app.program.repository.ProgramsRepository;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingSingleFeedItemActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.note.NoteActivity;
import com.weldatra.advodroid.util.FeedCache;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import feed.nav.FeedOpenChecker;

import tracking.FeedTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.ui.login2.ToastHelper;

import jobs.ApiJobManagerHandler;

import routing.DeepLinkRequestFactory;
import routing.Route;

import text.StringUtils;

import json.JsonUtils;

@AndroidEntryPoint
public class ContentDeepLinkDialog extends BaseContentDeepLinkDialog {

    /**
     * Used by all three fetches: getFeedById, getContent and getFeedContents.
     */
    @Inject
    public FeedApi feedActivityService;
    @Inject
    public ApiJobManagerHandler apiJobManager;
    /**
     * Looked up in onCreate by the link's Uri; a miss starts the program fetch.
     */
    @Inject
    public ProgramRepository programCacheManager;
    @Inject
    public AdminService adminService;
    /**
     * Saves the fetched program before the request is retried.
     */
    @Inject
    public ProgramsRepository programsRepository;

    public String contentUrl;
    /**
     * sourceId, brandId and sourceTag pass unchanged to ContentViewedJob and FeedOpenChecker;
     * sourceTag also goes to the single-item intent.
     */
    public String sourceId;
    public String brandId;
    public String sourceTag;
    /**
     * When true, only the FeedTracker call in openFeed is skipped; the viewed job and the
     * navigation still happen.
     */
    public boolean skipTracking;
    /**
     * Holds the program save subscription so onDestroyView can dispose it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onCreate and read by dispatchRequest and openFeed, so both need onCreate to have run
     * first.
     */
    public Route feedRequest;


    /**
     * The keys written here must match the ones onCreate reads, because onCreate replaces the
     * fields with the argument values.
     */
    public static ContentDeepLinkDialog newInstance(String contentUrl, String sourceId, String brandId, String source, boolean skipTracking) {
        ContentDeepLinkDialog fragment = new ContentDeepLinkDialog();
        fragment.contentUrl = contentUrl;
        fragment.sourceTag = source;
        fragment.brandId = brandId;
        fragment.sourceId = sourceId;
        fragment.skipTracking = skipTracking;
        // Kept as arguments too, so a dialog that the system recreates still has its link.
        Bundle args = new Bundle();
        args.putString("content_url", contentUrl);
        args.putString("source_id", sourceId);
        args.putString("brand_id", brandId);
        // The "source" key fills sourceTag, not sourceId.
        args.putString("source", source);
        args.putBoolean("skip_tracking", skipTracking);
        fragment.setArguments(args);
        return fragment;
    }

    private void handlePostResponse(FeedResponse response) {
        if (getActivity() == null || getActivity().isFinishing() || response == null) {
            return;
        }

        handleFeedItems(response);
        // dismissAllowingStateLoss is used because a response can arrive after the host has saved
        // its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Success callback of fetchApproval; a missing or finishing host is treated like a null feed
     * and shows the not-found toast.
     */
    private void handleFeed(Feed feed) {
        if (getActivity() == null || getActivity().isFinishing() || feed == null) {
            ToastHelper.show(R.string.api_404_error);
            dismissAllowingStateLoss();
            return;
        }
        openFeed(feed);
        dismissAllowingStateLoss();
    }

    /**
     * Called once the fetched program is saved; repeats the request for the same route.
     */
    private void retryLoad() {
        dispatchRequest();
    }

    private void handleError(Throwable throwable) {
        ToastHelper.show(R.string.api_404_error);
        dismissAllowingStateLoss();
    }

    /**
     * A null reply or a null or empty program list shows the not-found message; otherwise only the
     * first program is saved and the request is retried.
     */
    private void handleProgramResponse(ProgramResponse response) {
        if (response == null || response.getPrograms() == null || response.getPrograms().size() <= 0) {
            showError(R.string.api_404_error);
        } else {
            // Saves on the io scheduler and observes on the main thread, so retryLoad and
            // handleError can show toasts and dismiss from the UI thread.
            disposables.add(programsRepository.saveProgram(response.getPrograms().get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContentDeepLinkDialog.this::retryLoad, ContentDeepLinkDialog.this::handleError));
        }
    }

    /**
     * Default fetch for routes that are neither POST nor APPROVAL, sent with the current session
     * id; network errors show the offline message, server errors the unavailable one, and both
     * dismiss.
     */
    public void fetchFeed(Route feedRequest) {
        feedActivityService.getFeedContents(feedRequest.getId(),
            ProgramStatePreferences.getSessionId(),
            feedRequest.getProgram(),
            feedRequest.getProgramSlug(),
            new e8.p_2.b_2<FeedResponse>() {
                @Override
                public void a(FeedResponse response) {
                    if (getActivity() == null || getActivity().isFinishing() || response == null) {
                        return;
                    }

                    handleFeedItems(response);
                    dismissAllowingStateLoss();
                }
            }, new ApiErrorCallback() {
                @Override
                public void onNetworkError(ApiError apiError) {
                    super.onNetworkError(apiError);
                    ToastHelper.show(R.string.network_offline);
                    dismissAllowingStateLoss();
                }

                @Override
                public void onServerError(ApiError serverError) {
                    super.onServerError(serverError);
                    ToastHelper.show(R.string.post_unavailable);
                    dismissAllowingStateLoss();
                }
            });
    }

    /**
     * Example: a POST route goes to fetchPost and getFeedById, an APPROVAL route to fetchApproval
     * and getContent, and any other type to fetchFeed. Runs from onCreate when the program is
     * cached, or from retryLoad after saving it.
     */
    public final void dispatchRequest() {
        if (feedRequest.getType().equals(Route.RouteType.POST)) {
            fetchPost(feedRequest);
        } else if (feedRequest.getType().equals(Route.RouteType.APPROVAL)) {
            fetchApproval(feedRequest);
        } else {
            fetchFeed(feedRequest);
        }
    }

    public void fetchPost(Route feedRequest) {
        feedActivityService.getFeedById(feedRequest.getId(),
            ProgramStatePreferences.getSessionId(),
            feedRequest.getProgram(),
            feedRequest.getProgramSlug(),
            this::handlePostResponse, new ApiErrorCallback() {
                @Override
                public void onNetworkError(ApiError apiError) {
                    super.onNetworkError(apiError);
                    ToastHelper.show(R.string.network_offline);
                    dismissAllowingStateLoss();
                }

                @Override
                public void onServerError(ApiError serverError) {
                    super.onServerError(serverError);
                    ToastHelper.show(R.string.post_unavailable);
                    dismissAllowingStateLoss();
                }
            });
    }

    /**
     * Sends only the route id, without session or program, and passes the single Feed to
     * handleFeed.
     */
    public void fetchApproval(Route feedRequest) {
        feedActivityService.getContent(feedRequest.getId(),
            this::handleFeed,
            new ApiErrorCallback() {
                @Override
                public void onNetworkError(ApiError apiError) {
                    super.onNetworkError(apiError);
                    ToastHelper.show(R.string.network_offline);
                    dismissAllowingStateLoss();
                }

                @Override
                public void onServerError(ApiError serverError) {
                    super.onServerError(serverError);
                    ToastHelper.show(R.string.post_unavailable);
                    dismissAllowingStateLoss();
                }
            });
    }

    /**
     * Opens only the first item; a null response or a null or empty list shows the not-found toast
     * and dismisses, while on success the caller does the dismissing.
     */
    public final void handleFeedItems(FeedResponse response) {
        if (response == null || response.getFeedItems() == null || response.getFeedItems().size() <= 0) {
            ToastHelper.show(R.string.api_404_error);
            dismissAllowingStateLoss();
        } else {
            openFeed(response.getFeedItems().get(0));
        }
    }

    /**
     * Returns without effect when the feed or its attributes are null; otherwise queues a viewed
     * job if needed, opens the screen matching the feed type, and then tracks the open.
     */
    public final void openFeed(Feed feed) {
        if (feed == null || feed.getAttributes() == null) {
            return;
        }
        // Queued only for items not yet viewed whose publication state is "published", and before
        // any screen starts; the job carries the user and session ids, both feed ids and the feed
        // as JSON.
        if (!feed.getAttributes().getIsViewed() && StringUtils.equals(feed.getAttributes().getPublicationState(), "published")) {
            apiJobManager.getJobManager().addJob(new ContentViewedJob(ProgramStatePreferences.getCurrentUserId(),
                ProgramStatePreferences.getSessionId(),
                feed.getId(), feed.getFeedItemId(),
                JsonUtils.toJson(feed), null, sourceTag, brandId, sourceId));
        }

        // Notes open in NoteActivity; other content messages open as a single feed item.
        if (StringUtils.equals("content_message", feed.getType())) {
            if(feed.getAttributes().getContentType() == com.weldatra.advodroid.submitcontent.ContentType.NOTE) {
                // The intent carries only the id; the full Feed is left in the shared FeedCache
                // under that same id.
                FeedCache.getInstance().getFeeds().put(feed.getAttributes().getId(), feed);
                Intent noteIntent = new Intent(getActivity(), NoteActivity.class);
                noteIntent.putExtra("feed_id", feed.getAttributes().getId());
                getActivity().startActivity(noteIntent);
            } else {
                getActivity().startActivity(DeepLinkingSingleFeedItemActivity.createIntent(getActivity(), feed, sourceTag));
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.hold);
            }
        } else {
            // Every other feed type opens through FeedOpenChecker with the "DEEPLINK_VIEW" tag and
            // the item's featured flag.
            FeedOpenChecker.openFeed(getActivity(),
                "DEEPLINK_VIEW",
                0, feed,
                sourceId,
                feed.getIsCurrentlyFeatured(),
                brandId, sourceTag, 0);
        }

        // Runs after whichever screen was started, using the item id from the feed's attributes.
        if (!skipTracking) {
            FeedTracker.track(feedRequest, feed.getAttributes().getFeedItemId());
        }
    }

    /**
     * The toast always shows, but dismissal happens only while the fragment is added, since the
     * program lookup replies asynchronously and may arrive after removal.
     */
    public final void showError(int errorStringRes) {
        ToastHelper.show(errorStringRes);
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle leaves the fields set by newInstance untouched.
        Bundle args = getArguments();
        if (args != null) {
            contentUrl = args.getString("content_url");
            sourceId = args.getString("source_id");
            brandId = args.getString("brand_id");
            sourceTag = args.getString("source");
            skipTracking = args.getBoolean("skip_tracking");
        }

        // A link without an id dismisses before any program lookup or request is made.
        this.feedRequest = DeepLinkRequestFactory.createRoute(contentUrl);
        if (StringUtils.isEmpty(feedRequest.getId())) {
            dismissAllowingStateLoss();
            return;
        }
        Program program = programCacheManager.findProgramByUri(Uri.parse(contentUrl));
        // Program not cached: fetch it, save it and retry the request.
        if (program == null) {
            // Success goes to handleProgramResponse; network and server errors go through
            // showError with the offline or unavailable message.
            adminService.getProgramBySlug(feedRequest.getOrgSlug(),
                feedRequest.getProgramSlug(),
                ContentDeepLinkDialog.this::handleProgramResponse, new ApiErrorCallback() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        showError(R.string.network_offline);
                    }

                    @Override
                    public void onServerError(ApiError serverError) {
                        super.onServerError(serverError);
                        showError(R.string.post_unavailable);
                    }
                });
        } else {
            dispatchRequest();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        return progressDialog;
    }

    /**
     * Reports the dialog as not cancelable; it ends through the dismiss calls on the result paths.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }

    /**
     * Disposed before super so a pending save can no longer call retryLoad; a subscription added
     * later is disposed as soon as it is added.
     */
    @Override
    public void onDestroyView() {
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The cast requires the host to be a DeepLinkingActivity; the host finishes together with
        // the dialog unless it has opened a custom tab.
        DeepLinkingActivity after = (DeepLinkingActivity) getActivity();
        if (after != null && !after.getCustomTabOpened()) {
            after.finish();
        }

        super.onDetach();
    }
}
