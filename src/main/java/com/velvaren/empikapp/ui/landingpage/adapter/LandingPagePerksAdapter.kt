/*
 * Shows the perk cards in a RecyclerView and builds each card in code as a vertical LinearLayout
 * holding an icon and two text views. setItems replaces the whole list and redraws every row.
 * onCreateViewHolder builds an empty card, and onBindViewHolder fills it from the perk at that
 * position using its resource ids.
 */
package com.velvaren.empikapp.ui.landingpage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ui.landingpage.model.LandingPagePerkItem

/**
 * The perks of the premium subscription, one card each: icon, title and description.
 */
class LandingPagePerksAdapter : RecyclerView.Adapter<LandingPagePerksAdapter.PerkViewHolder>() {

    /**
     * Owned by the adapter: setItems copies the caller's elements in, so later changes to the
     * caller's list do not show until setItems runs again.
     */
    private val items = mutableListOf<LandingPagePerkItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(perks: List<LandingPagePerkItem>) {
        items.clear()
        items.addAll(perks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerkViewHolder {
        val context = parent.context
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        // The order in which the views are added to the card (icon, title, description) sets their
        // top-to-bottom order on screen.
        return PerkViewHolder(card, ImageView(context).also(card::addView), TextView(context).also(card::addView), TextView(context).also(card::addView))
    }

    override fun onBindViewHolder(holder: PerkViewHolder, position: Int) {
        val perk = items[position]
        holder.icon.setImageResource(perk.iconRes)
        holder.title.setText(perk.titleRes)
        holder.description.setText(perk.descriptionRes)
    }

    override fun getItemCount() = items.size

    class PerkViewHolder(
        card: LinearLayout,
        val icon: ImageView,
        val title: TextView,
        val description: TextView
    ) : RecyclerView.ViewHolder(card)
}
