/*
 * Builds the explore screen's list of assistant cards for the current session user and publishes
 * it through liveData. load resets the shared batch and adds a loading placeholder for quick
 * actions and for services when the matching user id contains the current session user id. It
 * starts one repository fetch per card and publishes the batch at once; the callbacks later fill a
 * card in place, or drop it and publish again. updateUserIds reruns load only when either id
 * changes, ignoring case, and subscriptions are disposed in onCleared.
 */
package com.weldatra.advodroid.assistantredisign.explore

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.b0_2
import assistant.AssistantRepository
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.assistantredux.ContentType
import com.weldatra.advodroid.assistantredux.models.AppItem
import com.weldatra.advodroid.assistantredux.models.AssistantCard
import com.weldatra.advodroid.assistantredux.models.QuickAction
import com.weldatra.advodroid.assistantredux.models.QuickActionsItemModel
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.feed.batch.ItemBatch
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import session.SessionStore
import util.TextCheck

@HiltViewModel
class AssistantExploreViewModel @Inject constructor(
    private val repository: AssistantRepository,
    private val cacheManager: CacheManager
) : ViewModel() {
    val disposables: CompositeDisposable = CompositeDisposable()
    private var quickActionsUserId: String? = null
    private var servicesUserId: String? = null
    private val liveData = b0_2<ItemBatch>()
    val servicesResponse =
        AssistantCard<AppItem>().apply { contentType = ContentType.SERVICES }
    val quickActionsResponse =
        AssistantCard<QuickAction>().apply { contentType = ContentType.QUICK_ACTIONS }

    init {
        // Both ids are still null here, and the comparison treats two nulls as equal, so load does
        // not run until updateUserIds receives a different value.
        updateUserIds(servicesUserId, quickActionsUserId)
    }

    fun getItemBatch(): b0_2<ItemBatch> {
        return liveData
    }

    /**
     * Declared after the init block, so it is initialized only once init finishes; init cannot
     * reach load while both ids are null. Callbacks mutate this one instance, and every publish
     * passes the same object.
     */
    private val batch = ItemBatch()
    private fun emitIfEmpty() {
        // Runs after a failed fetch has removed its placeholder; count becomes 1 only when no card
        // is left, for example when both fetches failed or when the only one started failed.
        if (batch.items.isEmpty()) {
            batch.count = 1
            liveData.n(batch)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun updateUserIds(servicesId: String?, quickActionsId: String?) {
        // With ignoreCase set, passing the same ids in another letter case counts as no change and
        // does not reload.
        if (!servicesUserId.equals(servicesId, true) ||
            !quickActionsUserId.equals(quickActionsId, true)
        ) {
            servicesUserId = servicesId
            quickActionsUserId = quickActionsId
            load()
        }
    }

    private fun showServices(it: List<AppItem>) {
        val str = cacheManager.assistantDataCacheManager
            .getBootstrapTitle(ContentType.SERVICES.type)

        with(servicesResponse) {
            header.set(WeldaTraApplication.getInstance().getString(R.string.apps))
            cardLayout = R.layout.assistant_landing_card_apps
            itemLayout = R.layout.assistant_landing_item_apps
            items.clear()
            items.addAll(it)
            contentType = ContentType.SERVICES
            // This second set overrides the apps string set above with the cached bootstrap title,
            // or with an empty header when no title is cached.
            header.set(if (str.isNotEmpty()) str else "")
        }

        liveData.n(batch)
    }

    private fun showQuickActions(filterItems: List<AppItem>?) {
        // Only the first element is used, and it is cast to QuickActionsItemModel; a null or empty
        // list returns without publishing, so the placeholder card stays in the batch.
        val actionModel = filterItems?.takeIf { it.isNotEmpty() }?.let { it[0] as QuickActionsItemModel } ?: return
        val actions = actionModel.actions
        // A null action list clears all cards and publishes count 2. An empty list does the same
        // only while servicesUserId is null or empty; if a services id is set, it falls through
        // and shows an empty quick actions card.
        if (actions == null || (actions.size == 0 && TextCheck.isNullOrEmpty(servicesUserId))) {
            batch.items.clear()
            batch.count = 2
            liveData.n(batch)
            return
        }
        with(quickActionsResponse) {
            cardLayout = R.layout.assistant_landing_card_quick_actions
            items.clear()
            items.addAll(actions)
            contentType = ContentType.QUICK_ACTIONS
            // Showing actions always leaves count at 0, replacing a 1 or 2 left by an earlier
            // publish.
            if (batch.count != 0) {
                batch.count = 0
            }
            liveData.n(batch)
        }
    }

    @SuppressLint("CheckResult")
    fun load() {
        batch.items.clear()
        quickActionsResponse.cardLayout = R.layout.assistant_landing_loading
        servicesResponse.cardLayout = R.layout.assistant_landing_inbox_loading_state

        // The match is a case-insensitive substring test, so an id such as "u42-x" matches the
        // current user id "u42".
        quickActionsUserId?.let {
            if (it.contains(
                    SessionStore.getCurrentUserId(), true
                )
            ) {
                val apps = batch.items
                //Show placeholder
                apps.add(quickActionsResponse)

                //Fetch card for QuickActions
                repository.getCards(ContentType.QUICK_ACTIONS, it, HashMap())
                    .subscribe(
                        { result ->
                            showQuickActions(result)
                        },
                        {
                            // apps is batch.items, so this removal edits the shared batch in
                            // place.
                            apps.remove(quickActionsResponse)
                            emitIfEmpty()
                        })
                    .apply { disposables.add(this) }

            }
        }

        servicesUserId?.let {
            if (it.contains(SessionStore.getCurrentUserId(), true)) {
                val apps = batch.items
                //Show placeholder
                apps.add(servicesResponse)
                //Fetch card for services
                repository.getCards(ContentType.SERVICES, it, HashMap())
                    .subscribe(
                        { result ->
                            showServices(result)
                        },
                        {
                            apps.remove(servicesResponse)
                            emitIfEmpty()
                        })
                    .apply { disposables.add(this) }
            }
        }
        // Publishes right away with only the placeholders; fetch results arrive later through the
        // callbacks, which publish the same batch again.
        liveData.n(batch)
    }

    fun reload() {
        load()
    }
}
