/*
 * Shows the subscription offers as full-size pages and builds each page in code as a vertical
 * LinearLayout of four text views. setItems replaces the list and redraws all pages.
 * onBindViewHolder writes the name, the description and two perk texts into the four lines by
 * index, and a null text becomes an empty line, so a reused page never keeps text from an earlier
 * offer.
 */
package com.velvaren.empikapp.ui.landingpage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItem

/**
 * The subscription offers as cards: name, description and the first perks of each.
 */
class LandingPageSubscriptionAdapter(
    private val context: Context,
    private val adapterType: AdapterType
) : RecyclerView.Adapter<LandingPageSubscriptionAdapter.SubscriptionViewHolder>() {

    private val items = mutableListOf<LandingPageViewItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(subscriptions: List<LandingPageViewItem>) {
        items.clear()
        items.addAll(subscriptions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // view pager pages must fill the pager
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        // LINES must match the number of texts bound in onBindViewHolder; with fewer views,
        // holder.lines[index] would throw during binding.
        return SubscriptionViewHolder(card, List(LINES) { TextView(context).also(card::addView) })
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val item = items[position]
        // The order of this list decides which line shows what: the name goes on top, then the
        // description, then the first and second perk.
        listOf(item.getName(), item.getDescription(), item.getProfit1(), item.getProfit2())
            .forEachIndexed { index, text -> holder.lines[index].text = text.orEmpty() }
    }

    override fun getItemCount() = items.size

    class SubscriptionViewHolder(card: LinearLayout, val lines: List<TextView>) : RecyclerView.ViewHolder(card)

    private companion object {
        const val LINES = 4
    }
}
