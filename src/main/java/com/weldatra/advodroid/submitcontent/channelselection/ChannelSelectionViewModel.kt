/*
 * Backs a screen where the user picks channels to submit content to. initialize stores the content
 * type and the shared SubmissionPublishChannelsModel and then runs an empty search, so it must be
 * called before any search or toggle. Each search rebuilds the section buckets from
 * ChannelManager's submittable channels, marks items already in the model as selected, and hands
 * the result to updateItems. updateItems then builds the display list and pushes it into _state,
 * which uiState exposes. Toggling edits the model's selected ids and the shared selectedSection,
 * which decides which other items stay enabled.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import app.ui.login2.ToastHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventTracker
import app.cache.ChannelManager
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.dig.android.googleplay.R
import channel.ChannelRepository2
import selection.ChannelItem
import selection.ChannelSelectionState
import logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.EnumMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class ChannelSelectionViewModel @Inject constructor(
    private val mChannelRepository: ChannelRepository2,
    private val mChannelManager: ChannelManager
) : ViewModel() {

    /**
     * Holds the YOUR, AUTO and APPROVAL buckets plus ALL, which keeps every sorted item in search
     * order. It is replaced on each search by initSections.
     */
    private lateinit var sectionedItems: EnumMap<ChannelVisibility, MutableList<ChannelItem>>
    lateinit var mSubmissionPublishChannelsModel: SubmissionPublishChannelsModel
    private lateinit var contentType: ContentType

    /**
     * NONE means nothing is selected yet. Otherwise it holds the section of the selection, and
     * items whose section conflicts with it are disabled.
     */
    private var selectedSection: ChannelVisibility = ChannelVisibility.NONE
    /**
     * Once set to false it stays false for the life of this view model, because no line sets it
     * back to true.
     */
    private var groupedBySection: Boolean = true

    /**
     * Holds the running search subscription, so a new search or onCleared cancels a result still
     * in flight.
     */
    private val disposables = CompositeDisposable()

    private val _state = MutableStateFlow(ChannelSelectionState())
    /**
     * Eagerly started, so the mapped state is kept up to date even before the screen collects it.
     */
    val uiState = _state
        .map { it.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = _state.value.toUiState()
        )

    fun initialize(
        submissionPublishChannelsModel: SubmissionPublishChannelsModel,
        contentType: ContentType,
    ) {
        this.contentType = contentType
        this.mSubmissionPublishChannelsModel = submissionPublishChannelsModel
        searchChannels("")
    }

    fun showExcludedToast() {
        if (CacheManager.instance.featureFlagCacheManager.isChannelsToTopicsEnabled()) {
            ToastHelper.showToast(R.string.select_channels_excluded_section)
        } else {
            ToastHelper.showToast(R.string.select_topics_excluded_section)
        }
    }

    fun updateItems(list: List<ChannelItem>) {
        // When every item falls into a single section, the list is shown without section headers
        if (sectionedItems[ChannelVisibility.YOUR]?.size == list.size ||
            sectionedItems[ChannelVisibility.AUTO]?.size == list.size ||
            sectionedItems[ChannelVisibility.APPROVAL]?.size == list.size
        ) {
            groupedBySection = false
        }

        if (list.any { it.isChecked }) {
            // The first checked item decides the section. Later checked items from other sections
            // do not change it.
            selectedSection = list.first { it.isChecked }.section
        }

        updateSelectableItems(selectedSection)
        _state.update { ChannelSelectionState(buildDisplayList()) }
    }

    private fun toggleChannel(item: ChannelItem) {
        item.channel?.id?.let {
            // Only the add path sets selectedSection. Removing a channel leaves the section in
            // place until the collection reads empty.
            if (!mSubmissionPublishChannelsModel.selectedChannels?.contains(it)!!) {
                mSubmissionPublishChannelsModel.selectedChannels?.add(it)
                selectedSection = item.section
                item.isSelected = true
            } else {
                mSubmissionPublishChannelsModel.selectedChannels?.let { currentChannelIds ->
                    mSubmissionPublishChannelsModel.selectedChannels?.remove(item.channel?.id)
                    // This checks the same collection the remove just acted on, so it resets the
                    // section only after the last selected id is gone.
                    if (currentChannelIds.isEmpty()) {
                        selectedSection = ChannelVisibility.NONE
                    }
                    item.isSelected = false
                }
            }
        }
        // This is tracked on every tap, including taps on items without a channel id, which change
        // nothing.
        AnalyticsEventTracker.builder()
            .put("type", contentType.analyticsName)
            .put("selected", item.isSelected)
            .track("ADV:Submit:ChannelSearch:tap")
    }

    private fun updateSelectableItems(section: ChannelVisibility) {
        // A flat list gets no enabled or disabled updates from here.
        if (!groupedBySection) return
        sectionedItems[ChannelVisibility.ALL]?.forEach { item ->
            item.isEnabled = if (selectedSection == ChannelVisibility.NONE) {
                true
            } else {
                !item.section.conflicts(section)
            }
        }
    }

    /**
     * The checks run in a fixed order: owner publishing first, then auto-publish, then submit. A
     * channel that allows several of these lands only in the first matching section.
     */
    private fun sortIntoSection(item: ChannelItem) {
        val channel = item.channel
        if (channel == null) {
            return
        }

        if (channel.canPublishAsOwner) {
            item.section = ChannelVisibility.YOUR
            sectionedItems[ChannelVisibility.YOUR]?.add(item)
        } else if (channel.autoPublish) {
            item.section = ChannelVisibility.AUTO
            sectionedItems[ChannelVisibility.AUTO]?.add(item)
        } else if (channel.canSubmit) {
            item.section = ChannelVisibility.APPROVAL
            sectionedItems[ChannelVisibility.APPROVAL]?.add(item)
        } else {
            Logger.w("Cannot submit to %s", channel.name)
        }

        // The item is added to ALL even when no section matched. Such an item then shows only in
        // the flat list.
        sectionedItems[ChannelVisibility.ALL]?.add(item)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun onChannelToggled(model: ChannelItem, enforceConflicts: Boolean): Boolean {
        // When conflicts are enforced, a conflicting tap returns false and leaves the model and
        // the items unchanged. Otherwise the tap toggles the channel and refreshes which items are
        // enabled.
        if (enforceConflicts && selectedSection.conflicts(model.section)) {
            return false
        }
        toggleChannel(model)
        updateSelectableItems(model.section)
        return true
    }

    /**
     * This must run before sortIntoSection or buildDisplayList, since those read the lateinit map,
     * and buildDisplayList unwraps ALL with !!.
     */
    private fun initSections() {
        sectionedItems = EnumMap(ChannelVisibility::class.java)
        sectionedItems[ChannelVisibility.YOUR] = ArrayList()
        sectionedItems[ChannelVisibility.AUTO] = ArrayList()
        sectionedItems[ChannelVisibility.APPROVAL] = ArrayList()
        sectionedItems[ChannelVisibility.ALL] = ArrayList()
    }

    fun searchChannels(searchQuery: String) {
        initSections()
        disposables.clear()

        // The name match ignores case and uses the default locale. A channel with a null name
        // matches only a blank query.
        val single = Observable.fromIterable(mChannelManager.channels)
            .filter { channel ->
                if (searchQuery.isBlank()) {
                    true
                } else {
                    (channel.name ?: "")
                        .lowercase(Locale.getDefault())
                        .contains(
                            searchQuery.lowercase(Locale.getDefault())
                        )
                }
            }
            .filter { it.canSubmit }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { ChannelItem(it) }
            .map { model ->
                val channelIds = mSubmissionPublishChannelsModel.selectedChannels
                val channel = model.channel
                if (!channelIds.isNullOrEmpty() && channel != null) {
                    // Selection is set only when the model has ids. Otherwise each item keeps its
                    // default selection.
                    model.isSelected = channelIds.contains(channel.id)
                }
                // This reads model.section before sortIntoSection assigns it on the next line.
                model.isEnabled = !selectedSection.conflicts(model.section)
                sortIntoSection(model)
                model
            }
            .toList()

        disposables.add(
            single.subscribe(
                { list ->
                    updateItems(list)
                    AnalyticsEventTracker.builder()
                        .put("type", contentType.analyticsName)
                        .put("results", list.isNotEmpty())
                        .track("ADV:Submit:ChannelSearch:type")
                },
                { error -> Logger.e(error) }
            )
        )
    }

    fun buildDisplayList(): List<ChannelItem> {
        if (!groupedBySection) {
            // In this case the ALL bucket itself is returned, in search order and without headers.
            return sectionedItems[ChannelVisibility.ALL]!!
        }

        // Each non-empty section gets a header item built from a string resource, followed by its
        // channels, in the order YOUR, AUTO, APPROVAL. Example: two YOUR items, no AUTO items and
        // three APPROVAL items give 2 + 1 + 3 + 1 = 7 entries.
        val list = arrayListOf<ChannelItem>()
        val youChannels = sectionedItems[ChannelVisibility.YOUR]
        if (youChannels?.isNotEmpty() == true) {
            list.add(
                ChannelItem(
                    if (CacheManager.instance.featureFlagCacheManager.isChannelsToTopicsEnabled()) {
                        R.string.select_topics_category_publish_your
                    } else {
                        R.string.select_channels_category_publish_your
                    }
                )
            )
            list.addAll(youChannels)
        }
        val autoPublishChannels = sectionedItems[ChannelVisibility.AUTO]
        if (autoPublishChannels?.isNotEmpty() == true) {
            list.add(
                ChannelItem(
                    R.string.select_channels_category_publish_auto
                )
            )
            list.addAll(autoPublishChannels)
        }
        val approvalChannels = sectionedItems[ChannelVisibility.APPROVAL]
        if (approvalChannels?.isNotEmpty() == true) {
            list.add(
                ChannelItem(
                    R.string.select_channels_category_publish_approval
                )
            )
            list.addAll(approvalChannels)
        }
        return list
    }
}
