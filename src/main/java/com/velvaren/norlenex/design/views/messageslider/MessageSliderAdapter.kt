/*
 * Adapter that holds a list of message tiles and binds each page by passing the tile type's
 * ordinal and its message to the screenSliderBlurb view's applyStyle.
 */
package com.velvaren.norlenex.design.views.messageslider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.norlenex.design.databinding.ItMessageSliderBinding
import com.velvaren.norlenex.design.views.MessageTileModel

/** Pages of message tiles for a RecyclerSlider. */
class MessageSliderAdapter : RecyclerView.Adapter<MessageSliderAdapter.ViewHolder>() {

    private var items: List<MessageTileModel> = emptyList()

    fun setItems(items: List<MessageTileModel>) {
        // Every page is rebound on each call; no diffing is done.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItMessageSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The ordinal follows the enum's declaration order, so reordering that enum changes which
        // style each tile gets.
        holder.binding.screenSliderBlurb.applyStyle(item.type.ordinal, item.message)
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ItMessageSliderBinding) : RecyclerView.ViewHolder(binding.root)
}
