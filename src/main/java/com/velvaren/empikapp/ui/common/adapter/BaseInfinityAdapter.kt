/*
 * Lets a ListAdapter scroll endlessly by reporting Int.MAX_VALUE items and mapping each position
 * back onto the real list with a modulo. submitList records the real size. The RecyclerView
 * captured in onAttachedToRecyclerView is then used to jump to the middle position and to attach a
 * LinearSnapHelper so items snap into place. With infiniteScroll false, the count is the real size
 * and no snapping or jump happens.
 */
package com.velvaren.empikapp.ui.common.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.velvaren.empikapp.extension.setupSnapHelper

abstract class BaseInfinityAdapter<T : Any, VH : RecyclerView.ViewHolder>(
        itemsDiffUtil: DiffUtil.ItemCallback<T>,
        private val infiniteScroll: Boolean = true
) : ListAdapter<T, VH>(itemsDiffUtil) {

    companion object {}

    private lateinit var recyclerView: RecyclerView
    private var realItemCount = 0
    private var initialScrollPosted = false

    private val snapHelper: SnapHelper by lazy {
        LinearSnapHelper()
    }

    private fun attachSnapHelper() {
        recyclerView.setupSnapHelper(snapHelper)
    }

    private fun scrollToMiddle() = recyclerView.layoutManager?.scrollToPosition((Int.MAX_VALUE / 2))

    override fun getItem(position: Int): T {
        // Map the virtual position onto the real list, never past its last element
        val minValue = if (currentList.isNotEmpty()) realItemCount.coerceAtMost(currentList.size) else realItemCount
        // Example: with 5 items, the middle position Int.MAX_VALUE / 2 = 1073741823 maps to index
        // 3.
        val index = if (realItemCount != 0) position % realItemCount else 0
        return super.getItem(index.coerceAtMost(minValue - 1))
    }

    override fun submitList(list: List<T>?) {
        val wasEmpty = realItemCount == 0
        realItemCount = list?.size ?: 0
        super.submitList(list)
        // Only with infiniteScroll and an attached recyclerView; jumps to the middle only when
        // the list was empty before, so refreshes keep the user's position.
        if (infiniteScroll && ::recyclerView.isInitialized) {
            if (wasEmpty) scrollToMiddle()
            attachSnapHelper()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

        if (infiniteScroll) {
            snapHelper.attachToRecyclerView(recyclerView)
            if (realItemCount != 0) scrollToMiddle()
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Posting defers the snap helper setup until after the first layout pass, and the flag
        // limits this to one post per adapter instance.
        if (infiniteScroll && !initialScrollPosted) {
            holder.itemView.post {
                attachSnapHelper()
            }
            initialScrollPosted = true
        }
    }

    /**
     * An empty list reports 0, so it shows no rows instead of Int.MAX_VALUE of them.
     */
    override fun getItemCount(): Int = if (!infiniteScroll) realItemCount else if (realItemCount != 0) Int.MAX_VALUE else 0
}
