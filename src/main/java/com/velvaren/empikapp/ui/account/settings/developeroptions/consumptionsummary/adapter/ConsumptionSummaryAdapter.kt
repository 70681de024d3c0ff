/*
 * Shows consumption items in a RecyclerView, one row per item built from an
 * ItAnalyticsSummaryBinding. The caller hands over the full list through setItems.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItAnalyticsSummaryBinding
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.ConsumptionItem

/** Rows of the consumption summary: title, range, then chapter and total. */
class ConsumptionSummaryAdapter(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<ConsumptionSummaryAdapter.ViewHolder>() {

    private val items = mutableListOf<ConsumptionItem>()

    /**
     * Replaces all rows and redraws the whole list. The adapter copies the items into its own
     * list, so later changes to the passed list don't show.
     */
    fun setItems(newItems: List<ConsumptionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItAnalyticsSummaryBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Title and timestamp share the first line, separated by a space.
        holder.binding.firstText.text = "${item.title} ${item.timestamp}"
        holder.binding.secondText.text = item.rangeText
        holder.binding.thirdText.text = item.chapterAndTotalText
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ItAnalyticsSummaryBinding) : RecyclerView.ViewHolder(binding.root)
}
