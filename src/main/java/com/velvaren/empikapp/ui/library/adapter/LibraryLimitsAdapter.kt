/*
 * Lists the limited subscriptions in a RecyclerView, one platform simple list row per entry.
 * setItems copies the new list and redraws every row. onBindViewHolder formats the credits left
 * and the total limit into a string resource and gives every row the same click callback.
 */
package com.velvaren.empikapp.ui.library.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.common.LimitedSubscriptionCreditsInfo

/**
 * One row per limited subscription with the credits it has left; a tap asks for the limit rules.
 */
class LibraryLimitsAdapter(private val onClick: () -> Unit) : RecyclerView.Adapter<LibraryLimitsAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items = mutableListOf<LimitedSubscriptionCreditsInfo>()

    fun setItems(limits: List<LimitedSubscriptionCreditsInfo>) {
        items.clear()
        items.addAll(limits)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val limit = items[position]
        // creditsLeft is passed as text while totalLimit is passed unchanged; the string resource
        // decides how both appear.
        holder.textView.text = holder.textView.context.getString(
            R.string.libraryLimitedOffer_regainCredit_success1, limit.creditsLeft.toString(), limit.totalLimit
        )
        // The listener is set again on each bind, so a recycled row always runs the single onClick
        // and carries no action tied to a row.
        holder.textView.setOnClickAntiSpam { onClick() }
    }
}
