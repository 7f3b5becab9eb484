/*
 * Binds profile items into a data-bound list, showing a loading row for null placeholder items,
 * and passes each row its position and a click listener.
 */
package app.orgchart

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.assistant3.BindableItemBinder
import card.BindingListAdapter
import com.weldatra.dig.android.googleplay.R
import profile.ProfileItem
import ui.binding.ResultViewHolder

class ProfileAdapter(
    val onProfileClickListener: ProfileClickListener,
) :
    BindingListAdapter<ProfileItem, ViewDataBinding>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same profile when userId matches; contents count as unchanged when
         * userId and name match, so a change in any other field does not rebind the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileItem>() {
            override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean =
                oldItem.userId == newItem.userId && oldItem.name == newItem.name
        }
    }

    var itemBinder: BindableItemBinder<ProfileItem?>? = null

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) != null) {
            R.layout.org_chart_profile_item
        } else {
            R.layout.assistant_landing_loading
        }
    }

    /**
     * Passed to each row as a binding variable, and forwards onProfileClick to the wrapped lambda.
     */
    class ProfileClickListener(val clickListener: (profileItem: ProfileItem) -> Unit) {
        fun onProfileClick(item: ProfileItem) =
            clickListener(item)
    }

    override fun onBindViewHolder(holder: ResultViewHolder<ViewDataBinding>, position: Int, payload: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payload)
        // The optional itemBinder runs after the base bind and may receive a null item for loading
        // rows.
        if (itemBinder != null) itemBinder!!.bindItem(
            holder.binding,
            position,
            getItem(position)
        )

        // Binding variable ids for the position and the click listener
        holder.binding.setVariable(122, position)
        holder.binding.setVariable(129, onProfileClickListener)

    }
}
