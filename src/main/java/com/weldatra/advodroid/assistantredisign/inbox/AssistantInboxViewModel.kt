/*
 * Builds the inbox card from the repository's inbox response and exposes it as live data, along
 * with the first message's text, an empty-inbox flag, an unread count and errors. Construction
 * starts loadInbox, whose response passes through buildCards before reaching cards. loadInboxCount
 * is a separate request that first looks up its endpoint in the cache. Both requests are held in
 * one CompositeDisposable, and both send failures to errors.
 */
package com.weldatra.advodroid.assistantredisign.inbox

import androidx.lifecycle.MutableLiveData
import app.orientation.OrientationTracker
import assistant.AssistantRepository
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.assistant.model.ApiResponse
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import text.StringUtils

@HiltViewModel
class AssistantInboxViewModel @Inject
constructor(
    private val repository: AssistantRepository,
    private val cacheManager: CacheManager
) :
    OrientationTracker() {
    val cards: MutableLiveData<ApiResponse<*>> =
        MutableLiveData()
    val errors: MutableLiveData<Throwable> =
        MutableLiveData()
    val text: MutableLiveData<String> = MutableLiveData()
    var emptyInbox = false
    val inboxCount: MutableLiveData<Int> =
        MutableLiveData()
    private val disposables: CompositeDisposable =
        CompositeDisposable()

    // Only the first message is used: it sets text and emptyInbox as side effects and picks the
    // item layout. For an empty list the returned object has no layout ids and no items, and text
    // and emptyInbox keep their previous values.
    fun buildCards(assistantListResponse: AssistantListResponse): ApiResponse<*> {
        val dataBoundCard: ApiResponse<AssistantListResponse> =
            ApiResponse()
        val data: List<AssistantMessageApiModel> =
            assistantListResponse.data
        if (!data.isEmpty()) {
            val cardData =
                data[0]

            text.q(cardData.text)
            emptyInbox = cardData.withEmptyInbox


            //inbox card
            dataBoundCard.cardLayoutId = R.layout.assistant_landing_card_inbox
            if (cardData.withEmptyInbox) {
                dataBoundCard.itemLayoutId = R.layout.assistant_landing_item_inbox_empty
            } else {
                dataBoundCard.itemLayoutId = R.layout.assistant_landing_item_inbox
            }
            // Throws if the first message has no subject.
            dataBoundCard.items.addAll(cardData.subject!!.inboxItems)
        }
        return dataBoundCard
    }

    fun loadInbox() {
        val observable =
            repository.fetchInbox()
        // No scheduler is set here, so the request runs wherever the observable from fetchInbox
        // runs.
        disposables.add(
            observable.subscribe(
                { response ->
                    cards.q(
                        buildCards(
                            response
                        )
                    )
                }
            ) { value -> errors.q(value) })
    }


    fun loadInboxCount() {
        val cached: String =
            cacheManager.assistantDataCacheManager.getActionEndpoint(
                "inbox_count"
            )
        // With no cached endpoint the count is not requested, and inboxCount keeps its previous
        // value.
        if (StringUtils.isNotEmpty(cached)) {
            val observable =
                repository.getCounter(cached)
            disposables.add(
                observable.subscribe(
                    { response ->
                        inboxCount.q(
                            response.count
                        )
                    }
                ) { value -> errors.q(value) })
        }
    }

    // Only the inbox loads at construction; the count waits for an explicit call to
    // loadInboxCount.
    init {
        loadInbox()
    }
}
