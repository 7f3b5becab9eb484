/*
 * Runs the submission tab: a row of content-type buttons, a stats view and a bottom sheet with the
 * adapter of submitted cards and uploads in progress. loadSubmissions asks ContentApi for stats on
 * resume, on reconnect, on swipe refresh, on retry and after uploads or submits. A stats success
 * then requests the card summary from FeedRepository, and processDrafts splits it by list type
 * into the adapter and may reveal the sheet. EventBus upload and submit events update the upload
 * card and the sheet, and post delayed work on mainHandler. LiveData from JobRepository feeds
 * stored upload jobs back to the job manager. The adapter and the job observer are set up in
 * onCreate, before any view; onDestroyView unregisters events, drops handler posts and clears
 * subscriptions.
 */
package app.submit.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.birbit.android.jobqueue.TagConstraint;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.SnackBarProgramSettingsEvent;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.model.UploadContentJobModel;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.advodroid.util.ui.DialogUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding2.SubmitButtonBinding;
import app.databinding2.SubmitContainerBinding;

import app.di.bottomnav.SubmitListener;

import app.analytics.AnalyticsEventTracker;
import app.feed.FeedRepository;
import app.feed.click.BaseArticleCardClickHandler;
import app.feed.shortlist.FeedCardViewModel;
import app.injection.ProgramStatePreferences;
import app.jobs.useraction.ImageSubmitJob;
import app.jobs.useraction.UploadVideoJob;
import app.submit.colorpalette.ActivityShortListAdapter;

import api.ApiError;
import api.ApiErrorCallback;
import api2.ContentApi;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jobdata.JobRepository;
import jobs.ApiJobManagerHandler;
import navigation.Navigator;
import errors.ErrorHandler;
import logging.Logger;
import app.ui.login2.ToastHelper;
import strings.StringUtils;
import gestures.SheetTouchListener;
import viewmodels.LoadingViewModel;
import viewmodels.StatsViewModel;

@AndroidEntryPoint
public class SubmitContainerFragment extends BaseSubmitFragment implements SubmitListener, SubmitView {
    @Inject
    public Navigator navigator;
    @Inject
    public ContentApi submitRepository;
    @Inject
    public FeedRepository feedRepository;
    @Inject
    public JobRepository jobRepository;
    @Inject
    public ErrorHandler errorHandler;
    @Inject
    public CacheManager cacheManager;
    @Inject
    public ApiJobManagerHandler jobQueueProvider;

    /**
     * Holds the summary fetch and job-cancel subscriptions. clear in onDestroyView disposes them
     * but keeps the container usable for the next view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the layout; set true after a successful submit while the adapter has no feed items,
     * and false when the sheet is opened through the header.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final LoadingViewModel loadingViewModel = new LoadingViewModel();
    public final StatsViewModel statsViewModel = new StatsViewModel();
    /**
     * Built in onCreate, so it outlives each view, and each new binding is given the same
     * instance.
     */
    public ActivityShortListAdapter draftsAdapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public SubmitContainerBinding binding;

    /**
     * Created without a looper argument, so it uses the looper of the thread that creates the
     * fragment. Every delayed reload and sheet update goes through it so onDestroyView can drop
     * them all at once.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Holds the last upload count seen by updateSheetState, not a BottomSheetBehavior state; the 0
     * start value stands for no uploads.
     */
    public int previousSheetState = 0;

    public static SubmitContainerFragment newInstance() {
        return new SubmitContainerFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click handler gets the program identifier, the "submission" label and the shared
        // disposables, and this fragment is the adapter's listener.
        draftsAdapter = new ActivityShortListAdapter(new BaseArticleCardClickHandler(getActivity(),
                cacheManager.getProgramDataCache().getIdentifier(), "submission",
                disposables), navigator, this);
        // Observes with the fragment's lifecycle, so stored jobs are resumed even while no view
        // exists.
        observeDrafts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered with each view, as onDestroyView unregisters, so a view made again gets events.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_submission_container, container, false);
        binding.setLoadingViewModel(loadingViewModel);
        // The bound LiveData follows the activity's lifecycle rather than this view's.
        binding.setLifecycleOwner(requireActivity());
        binding.setListener(this);
        binding.setStatsViewModel(statsViewModel);
        binding.setNavigator(navigator);
        binding.setAdapter(draftsAdapter);
        // A pull sets the loading flag and reloads through refreshDrafts.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshDrafts);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.actionbar_tab_text);
        binding.setLoading(loading);
        // Buttons are added again for each new view because each inflation gives a fresh, empty
        // button layout.
        addSubmissionButtons();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no further event handler can touch the binding while the view
        // is torn down.
        EventBus.getDefault().unregister(this);
        draftsAdapter.retryFailedUploads();
        // Removes any pending reloads, sheet peeks and callback clears; each of these uses the
        // binding or sheet, which belong to the destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
        disposables.clear();
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent connectionStateEvent) {
        // No thread mode is given, so this runs on the posting thread, and only a reconnect
        // triggers a reload.
        if (connectionStateEvent.isConnected()) {
            loadSubmissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Granted only if there is at least one result and all of them are granted: [GRANTED,
        // DENIED] gives false, and an empty array gives false.
        boolean isPermissionGranted = grantResults.length > 0;
        for (int permissionCheck : grantResults) {
            isPermissionGranted = isPermissionGranted && permissionCheck == PackageManager.PERMISSION_GRANTED;
        }
        if (isPermissionGranted) {
            navigator.openMediaPicker(requireContext());
        } else {
            // A denial is not handled here; it is posted as an event for another subscriber.
            EventBus.getDefault().post(new SnackBarProgramSettingsEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSubmissions();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet is set up here because it needs the binding made in onCreateView; channels are
        // refreshed only when the cache holds none.
        setupBottomSheet();
        if (cacheManager.getChannels().isEmpty()) {
            cacheManager.refreshChannels();
        }
        AnalyticsEventTracker.trackEvent("ADV:SubmitTab:load");
    }

    /**
     * set up of the bottom sheet.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupBottomSheet() {
        LinearLayout bottomSheet = binding.bottomSheet;

        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The sheet takes 85% of the screen height, with the fraction dropped: a 2000 px screen
        // gives 1700 px.
        layoutParams.height = (int) (UIUtil.getScreenHeight(bottomSheet.getContext()) * 0.85);
        bottomSheet.setLayoutParams(layoutParams);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // onSeeMore opens the sheet only from collapsed or hidden, and returns true in every
            // state so the touch is always consumed.
            binding.bottomSheetHeader.setOnTouchListener(new SheetTouchListener(getActivity()) {
                @Override
                public boolean onSeeMore() {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ||
                            bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                        draftsAdapter.notifyCountChanged();
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        loading.set(false);
                        AnalyticsEventTracker.track("ADV:Submit:seemore");
                    }
                    return true;
                }
            });
            // Leaves the sheet hideable with a 0 peek, so it starts out of sight until
            // processDrafts or an upload shows it.
            hideBottomSheet();
        }
    }

    public final void expandBottomSheet() {
        // Does not set STATE_EXPANDED. A sheet that is neither expanded nor half expanded is made
        // non-hideable and collapsed with fit-to-contents; in every case the peek below then
        // applies.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED &&
                bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setFitToContents(true);
        }
        // Peek = profile_width_like + 2 × medium_over_padding + bottom_navigation_height; for
        // example 40 + 16 + 16 + 56 = 128 px.
        int peekHeight =
                getResources().getDimensionPixelSize(R.dimen.profile_width_like) +
                        getResources().getDimensionPixelSize(R.dimen.medium_over_padding) +
                        getResources().getDimensionPixelSize(R.dimen.medium_over_padding) +
                        getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height);
        bottomSheetBehavior.setPeekHeight(peekHeight);

        // Padding adds half_padding and double_padding to the peek, for example 128 + 8 + 32 = 168
        // px, so the last content sits above the peeking sheet.
        int bottomPadding = peekHeight +
                getResources().getDimensionPixelSize(R.dimen.half_padding) +
                getResources().getDimensionPixelSize(R.dimen.double_padding);

        binding.contentLayout.setPadding(0, 0, 0, bottomPadding);
    }


    public final void hideBottomSheet() {
        // A collapsed sheet with 0 peek shows nothing; processDrafts tests for this 0 peek to
        // decide whether to reveal the sheet.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(0);

        // With the sheet out of sight, the content only needs to clear the bottom navigation plus
        // double_padding.
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height) +
                getResources().getDimensionPixelSize(R.dimen.double_padding);

        binding.contentLayout.setPadding(0, 0, 0, bottomPadding);
    }

    /**
     * Data load for the stats and drafts in progress.
     */
    public void loadSubmissions() {
        if (loadingViewModel.getLoadingStatus().getValue() == 1) {
            loadingViewModel.setSheetState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Without a profile id there is nothing to request, so the loading state is cleared and no
        // call is made.
        if (StringUtils.isEmpty(ProgramStatePreferences.getProfileId())) {
            loadingViewModel.setLoading(false);
            return;
        }
        // On success the stats go to handleStatsResponse. Each failure clears loading and shows a
        // dialog, and both retry dialogs call loadSubmissions again from the start.
        submitRepository.getSubmissionStats(ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getProfileId(),
                ProgramStatePreferences.getCurrentUserId(), this::handleStatsResponse,
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                        loadingViewModel.setLoading(false);
                        DialogUtil.showErrorDialog(getActivity(), false);
                    }

                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        loadingViewModel.setLoading(false);
                        DialogUtil.showRetryDialog(getActivity(), this::retryAfterNetworkError);
                    }

                    @Override
                    public void onServerError(ApiError apiError) {
                        super.onServerError(apiError);
                        loadingViewModel.setLoading(false);
                        DialogUtil.showRetryDialog(getActivity(), this::retryAfterServerError);
                    }

                    private void retryAfterNetworkError() {
                        loadSubmissions();
                    }

                    private void retryAfterServerError() {
                        loadSubmissions();
                    }
                });
    }

    /**
     * Shows the stats and then fetches the submitted cards.
     *
     * @param submissionStats submissionStatsResponse response.
     */
    private void handleStatsResponse(SubmissionStatsResponse submissionStats) {
        // Loading is cleared before the second request, so it is not shown while fetchStats asks
        // for the card summary.
        loadingViewModel.setLoading(false);
        setStats(submissionStats);
        fetchStats();
    }

    public final void setStats(SubmissionStatsResponse submissionStats) {
        statsViewModel.updateStats(submissionStats);
    }

    public final void fetchStats() {
        if (draftsAdapter != null) {
            // The subscription goes into disposables, so onDestroyView ends a fetch still in
            // flight.
            disposables.add(feedRepository.getSubmissionSummary(ProgramStatePreferences.getProfileId())
                    .subscribe(this::handleDraftsLoaded, this::handleFetchError));
        }
    }

    private void handleDraftsLoaded(HashMap<AppConstants.ContentListType, List<FeedCardViewModel>> cards) {
        loadingViewModel.setLoading(false);
        processDrafts(cards);
    }

    private void handleFetchError(final Throwable throwable) {
        // errorHandler turns the throwable into an ApiError and passes it to handleError.
        errorHandler.handleError(throwable, this::handleError);
    }

    private void handleError(final ApiError apiError) {
        // Trace of the fall-throughs: 1000 clears loading, shows an error dialog, then also a
        // retry dialog and stops the refresh. 1001 shows a retry dialog and stops the refresh. 403
        // stops the refresh, resets the cards, then shows the default retry dialog. Any other code
        // stops the refresh and offers a retry.
        switch (apiError.code) {
            case 1000:
                loadingViewModel.setLoading(false);
                DialogUtil.showErrorDialog(getActivity(), false);
                //FALLS THROUGH
            case 1001:
                DialogUtil.showRetryDialog(getActivity(), this::loadSubmissions);
                binding.swipeRefreshLayout.setRefreshing(false);
                break;
            case 403:
                binding.swipeRefreshLayout.setRefreshing(false);
                draftsAdapter.resetCards();
                //FALLS THROUGH
            default:
                binding.swipeRefreshLayout.setRefreshing(false);
                DialogUtil.showRetryDialog(getActivity(), this::loadSubmissions);
        }
    }

    public final void processDrafts(HashMap<AppConstants.ContentListType, List<FeedCardViewModel>> cards) {
        final List<FeedCardViewModel> images = emptyDraftList();
        if (!images.isEmpty()) {
            final HashMap<AppConstants.ContentListType, List<FeedCardViewModel>> cardModelMap = new HashMap<>();
            cardModelMap.put(AppConstants.ContentListType.DRAFT_IN_PROGRESS, images);
            submitDraftsOfStatus(AppConstants.ContentListType.DRAFT_IN_PROGRESS, cardModelMap);
        }
        // A null or empty summary, with no local images, clears the adapter and hides the sheet.
        if (cards == null || cards.isEmpty()) {
            if (!images.isEmpty()) {
                draftsAdapter.sortCards();
            } else {
                draftsAdapter.resetCards();
                hideBottomSheet();
            }
        } else {
            // Each list type is copied on its own, absent types are skipped, and the cards are
            // sorted once after all the updates.
            submitDraftsOfStatus(AppConstants.ContentListType.DRAFT, cards);
            submitDraftsOfStatus(AppConstants.ContentListType.PUBLISHED, cards);
            submitDraftsOfStatus(AppConstants.ContentListType.PENDING, cards);
            submitDraftsOfStatus(AppConstants.ContentListType.ARCHIVED, cards);
            submitDraftsOfStatus(AppConstants.ContentListType.SCHEDULED, cards);
            draftsAdapter.sortCards();
            // The sheet is revealed only when there are items and it is neither expanded nor
            // peeking; the 0 peek left by hideBottomSheet marks the hidden state, so a sheet the
            // user opened is not changed.
            if (draftsAdapter.hasFeedItems() && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED &&
                    bottomSheetBehavior.getPeekHeight() == 0) {
                expandBottomSheet();
            }
        }
    }

    public final List<FeedCardViewModel> emptyDraftList() {
        return new ArrayList<>();
    }

    /**
     * Helper function to update the drafts list with the cards of one list type.
     *
     * @param modelListType the list type to update.
     * @param cards         cards grouped by list type.
     */
    public final void submitDraftsOfStatus(AppConstants.ContentListType modelListType,
                                      HashMap<AppConstants.ContentListType, List<FeedCardViewModel>> cards) {
        // An absent or null entry skips the adapter call, so the adapter is not given new cards
        // for that type here.
        if (cards.get(modelListType) != null) {
            draftsAdapter.updateCards(cards.get(modelListType), modelListType);
        }
    }

    /**
     * Add submit button to the linear layout.
     */
    public final void addSubmissionButtons() {
        for (final SubmissionTypeButton button : createSubmissionButtons()) {
            // Each button gets its own binding from the fragment's inflater, and every click is
            // routed to onSubmissionTypeClicked with the button's type.
            final SubmitButtonBinding buttonBinding = SubmitButtonBinding.inflate(getLayoutInflater());
            buttonBinding.setButton(button);
            buttonBinding.setNavigator(navigator);
            buttonBinding.setOnTypeClick(this::onSubmissionTypeClicked);
            binding.submitButtonsLayout.addView(buttonBinding.getRoot());
        }
    }

    public final List<SubmissionTypeButton> createSubmissionButtons() {
        // Buttons appear in this list order: image, video, link, note, article.
        return Arrays.asList(
                new SubmissionTypeButton(getString(R.string.image), R.drawable.btn_post_image, ContentType.IMAGE),
                new SubmissionTypeButton(getString(R.string.video), R.drawable.btn_post_video, ContentType.VIDEO),
                new SubmissionTypeButton(getString(R.string.link), R.drawable.btn_post_link, ContentType.LINK),
                new SubmissionTypeButton(getString(R.string.note), R.drawable.btn_post_note, ContentType.NOTE),
                new SubmissionTypeButton(getString(R.string.article), R.drawable.btn_post_article, ContentType.ARTICLE)
        );
    }

    /**
     * Submission type click handler to process and navigate the clicked item.
     */
    private void onSubmissionTypeClicked(final ContentType contentType) {
        navigator.navigateToSubmission(contentType, getActivity(), this);
    }

    private void clearPendingCallbacks() {
        // Drops queued peekUploadSheet posts before the drafts peek is set, so a late peek cannot
        // replace it.
        mainHandler.removeCallbacksAndMessages(null);
        expandBottomSheet();
    }

    private void peekUploadSheet() {
        // The upload card is found by its "UPLOAD_TAG" view tag. If it exists and the sheet is
        // hidden, collapsed or half expanded, the peek is sized to show just that card; otherwise
        // the drafts peek from expandBottomSheet is used.
        final View view = binding.uploadList.findViewWithTag("UPLOAD_TAG");
        if (view != null && (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN ||
                bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ||
                bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED)) {
            bottomSheetBehavior.setHideable(false);
            final int computePeekHeight = computePeekHeight(view);
            bottomSheetBehavior.setPeekHeight(computePeekHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            expandBottomSheet();
        }
    }

    public final int computePeekHeight(final View uploadCard) {
        // getHeight is 0 until the card is laid out. For example a 120 px card + 56 nav + 12
        // padding gives a 188 px peek.
        return uploadCard.getHeight() +
                getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height) +
                getResources().getDimensionPixelSize(R.dimen.medium_upper_over_padding);
    }

    /**
     * This method lets the user to cancel the queued item.
     *
     * @param uploadCardModel card model to be removed.
     */
    @Override
    public void onCancelUpload(final UploadContentShortListCardDataModel uploadCardModel) {
        // The job manager call gets logCancelResult, TagConstraint.ANY and the card's job tag. The
        // stored job record is then cancelled by tag and file path, and the sheet is recomputed
        // because the upload count may have dropped.
        jobQueueProvider.getJobManager().c(SubmitContainerFragment::logCancelResult, TagConstraint.ANY,
                uploadCardModel.getJobTag());
        disposables.add(jobRepository.cancelJob(uploadCardModel.getJobTag(), uploadCardModel.getFilePath())
                .subscribe());
        updateSheetState();
    }

    /**
     * Queues the upload of the given card again.
     *
     * @param uploadCardModel card whose upload is resumed.
     */
    @Override
    public void onResumeUpload(final UploadContentShortListCardDataModel uploadCardModel) {
        // A video is re-queued at once from its URL. An image needs its stored model, so it waits
        // for the jobs LiveData. Other types do nothing.
        switch (uploadCardModel.getsubmitContentType()) {
            case VIDEO:
                jobQueueProvider.getJobManager().b(
                        new UploadVideoJob(uploadCardModel.getUrl(), uploadCardModel.getJobTag(), true));
                break;
            case IMAGE:
                // The observer lives until the fragment is destroyed, so every later jobs emission
                // calls resumeJob again; its pending-id check keeps a pending job from being
                // queued twice.
                jobRepository.getJobsLiveData().observe(this, jobs -> resumeJob(uploadCardModel, jobs));
                break;
        }
    }

    @Override
    public void onRemoveUpload(final UploadContentShortListCardDataModel uploadCardModel) {
        // Unlike cancel, this only cancels the stored record, with no call to the job manager.
        disposables.add(jobRepository.cancelJob(uploadCardModel.getJobTag(), uploadCardModel.getFilePath())
                .subscribe());
        updateSheetState();
    }

    private void resumeJob(UploadContentShortListCardDataModel cardModel, final List<UploadContentJobModel> jobModels) {
        if (jobModels != null && !jobModels.isEmpty()) {
            for (UploadContentJobModel jobModel : jobModels) {
                // Only the first job with the card's tag is used; the break stops the scan whether
                // or not that job was pending.
                if (StringUtils.areEqual(jobModel.tag, cardModel.getJobTag())) {
                    if (!cacheManager.getJobCacheManager().getPendingJobIds().contains(jobModel.tag)) {
                        jobQueueProvider.getJobManager().b(
                                new ImageSubmitJob(jobModel.submitContentModel, jobModel.tag, true));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Updates the upload card and refreshes the submissions on upload progress events.
     *
     * @param uploadingContentEvent events state progress and refresh status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UploadingContentEvent uploadingContentEvent) {
        Logger.debug("completed : %d jobTag : %s", uploadingContentEvent.getProgress(), uploadingContentEvent.getJobTag());
        // Article uploads do not change the upload card. Other types add the card on their first
        // event, then forward each event to it.
        if (draftsAdapter != null && uploadingContentEvent.getContentType() != ContentType.ARTICLE) {
            if (draftsAdapter.getUploadCard() == null) {
                draftsAdapter.addUploadCard();
            }
            draftsAdapter.onUploadEvent(uploadingContentEvent);
        }
        if (uploadingContentEvent.isRefreshNeeded()) {
            // A refresh reloads after 1000 ms through mainHandler, so onDestroyView can drop it;
            // otherwise only the sheet is recomputed.
            mainHandler.postDelayed(this::loadSubmissions, 1000);
        } else {
            updateSheetState();
        }
        if (uploadingContentEvent.hasMessage()) {
            ToastHelper.show(getActivity(), uploadingContentEvent.getMessage(), Toast.LENGTH_LONG);
        }
    }

    public final void updateSheetState() {
        // Acts only when the upload count changed since the last call. 0 to 1 hides a sheet that
        // is not open, then peeks after 500 ms. 1 to 2 only schedules the peek. Any count to 0
        // posts clearPendingCallbacks.
        final int uploadCount = draftsAdapter.getUploadCount();

        if (uploadCount == previousSheetState) {
            return;
        }

        previousSheetState = uploadCount;

        if (uploadCount == 0) {
            // Posting it means it runs after work already queued, then removes any peekUploadSheet
            // that is still waiting.
            mainHandler.post(this::clearPendingCallbacks);
        } else {
            if (uploadCount < 2 && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            // The 500 ms wait gives the new upload card time to be laid out, since
            // computePeekHeight reads its height and gets 0 before layout.
            mainHandler.postDelayed(this::peekUploadSheet, 500);
        }
    }

    /**
     * Refreshes the submissions after a successful submit and rebuilds the buttons on discard.
     *
     * @param submitContentEvent submit status and optional message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SubmitContentEvent submitContentEvent) {
        // Success shows loading only while the adapter has no feed items, then reloads after 1000
        // ms. A discard rebuilds the buttons by clearing and re-adding them. Any message is shown
        // as a toast whatever the status.
        if (submitContentEvent.getStatus() == SubmitContentEvent.Status.SUCCESS) {
            if (!draftsAdapter.hasFeedItems()) {
                loading.set(true);
            }
            ProgramStatePreferences.refreshInteractionsCount();
            mainHandler.postDelayed(this::loadSubmissions, 1000);
        } else if (submitContentEvent.getStatus() == SubmitContentEvent.Status.DISCARD_IN_PROGRESS) {
            binding.submitButtonsLayout.removeAllViews();
            addSubmissionButtons();
        }
        if (StringUtils.isNotEmpty(submitContentEvent.getMessage())) {
            ToastHelper.show(getActivity(), submitContentEvent.getMessage(), Toast.LENGTH_LONG);
        }
    }

    public final void observeDrafts() {
        jobRepository.getJobsLiveData().observe(this, this::resumeUploadJobs);
    }

    /**
     * For each stored job that has a model and is not pending, an image starts an ImageSubmitJob
     * and a video starts an UploadVideoJob with its link URI; other types are skipped. A job with
     * no model has its record cancelled by tag.
     */
    private void resumeUploadJobs(final List<UploadContentJobModel> jobModels) {
        if (jobModels != null && !jobModels.isEmpty()) {
            for (UploadContentJobModel jobModel : jobModels) {
                if (jobModel.submitContentModel != null) {
                    if (!cacheManager.getJobCacheManager().getPendingJobIds().contains(jobModel.tag)) {
                        if (StringUtils.areEqual(jobModel.jobType, ContentType.IMAGE.getLabel())) {
                            jobQueueProvider.getJobManager().b(
                                    new ImageSubmitJob(jobModel.submitContentModel, jobModel.tag, true));
                        } else if (StringUtils.areEqual(jobModel.jobType, ContentType.VIDEO.getLabel())) {
                            jobQueueProvider.getJobManager().b(
                                    new UploadVideoJob(jobModel.submitContentModel, jobModel.linkUri, jobModel.tag, true));
                        }
                    }

                } else {
                    disposables.add(jobRepository.cancelJob(jobModel.tag, "").subscribe());
                }
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Static so it can be passed as a method reference; it logs the list's toString.
     */
    public static void logCancelResult(List<Object> cancelledJobs) {
        Logger.info("Job Cancel result : %s", cancelledJobs.toString());
    }

    @Override
    public void onSelectionChanged(int position) {

    }

    private void refreshDrafts() {
        // loadSubmissions clears this flag again on success, on every error and when no profile id
        // exists.
        loadingViewModel.setLoading(true);
        loadSubmissions();
    }
}
