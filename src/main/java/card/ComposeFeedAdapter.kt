package card

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.click.BaseArticleCardClickHandler
import com.weldatra.advodroid.activityfeed.ui.FeedItem
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions
import com.weldatra.advodroid.activityfeed.ui.QuestionTextInputCardView
import feed2.BaseCardDataModel
import feed2.TextCardDataModel

/**
 * Paged feed list whose rows are compose views, one feed card each: the card of the item's kind
 * (FeedItem), which opens the item when tapped, or a question's card, where it is answered. Cards
 * are the same card when they hold the same feed item.
 */
class ComposeFeedAdapter(
    private val actionBarClickHandler: FeedItemActions,
    private val cardClickHandler: BaseArticleCardClickHandler,
) : PagingDataAdapter<BaseCardDataModel, ComposeFeedAdapter.CardHolder>(CardDiff) {

    private var refreshRequestListener: (() -> Unit)? = null

    /** Told when a card asks for the list to be loaded again. */
    fun setRefreshRequestListener(listener: () -> Unit) {
        refreshRequestListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = getItem(position) ?: return
        val feed = card.feed ?: return
        holder.view.setContent {
            // A question post is answered on its own card.
            if (card is TextCardDataModel) {
                QuestionTextInputCardView(card, position)
            } else {
                FeedItem(card, actionBarClickHandler, position)
            }
        }
    }

    class CardHolder(val view: ComposeView) : RecyclerView.ViewHolder(view)

    private object CardDiff : DiffUtil.ItemCallback<BaseCardDataModel>() {
        override fun areItemsTheSame(oldItem: BaseCardDataModel, newItem: BaseCardDataModel): Boolean =
            oldItem.feed?.id == newItem.feed?.id

        override fun areContentsTheSame(oldItem: BaseCardDataModel, newItem: BaseCardDataModel): Boolean =
            oldItem.feed == newItem.feed
    }
}
