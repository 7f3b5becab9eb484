/*
 * Lists the options' labels as text rows and narrows them by a query through the standard Filter.
 * The filter always searches the full options list and replaces shown, which is what binding and
 * the item count read. A tap passes the option bound to that row to the listener, if one is set.
 */
package com.weldatra.advodroid.app.userprofile.adapter

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldatra.advodroid.userprofile.data.Option

/**
 * The options of a profile field as a list of labels; the filter keeps those containing the query,
 * and a tap hands the option to the listener.
 */
class OptionAdapter(private val options: List<Option>) : RecyclerView.Adapter<OptionAdapter.Holder>(), Filterable {

    interface OptionSelectListener {
        fun onOptionSelected(option: Option)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Starts as the full list; only publishResults replaces it.
     */
    private var shown: List<Option> = options
    private var listener: OptionSelectListener? = null

    fun setOnOptionSelectedListener(listener: OptionSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = shown[position]
        holder.text.text = option.label
        // Captures the option bound at this position, so a tap reports it even after the list is
        // filtered again.
        holder.text.setOnClickListener { listener?.onOptionSelected(option) }
    }

    override fun getItemCount() = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults = FilterResults().apply {
            // A null or blank query restores every option. Otherwise the match is a
            // case-insensitive substring test, and a null label never matches.
            values = if (query.isNullOrBlank()) options
                else options.filter { it.label?.contains(query, ignoreCase = true) == true }
        }

        // performFiltering always stores a List<Option> in values, so this cast matches what it
        // receives.
        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            shown = results.values as List<Option>
            // The whole list is swapped, so every row is rebound.
            notifyDataSetChanged()
        }
    }
}
