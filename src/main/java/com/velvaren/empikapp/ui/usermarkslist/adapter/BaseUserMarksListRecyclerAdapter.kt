/*
 * Shows a user's marks as one swipeable row per item, using ListAdapter so each submitted list is
 * diffed against the previous one. Subclasses supply the row text, note flag, line limit, swipe id
 * and view type through open hooks, and most defaults chain into a second hook name. Click
 * listeners are read when a click happens, so they can be set after rows are bound.
 */
package com.velvaren.empikapp.ui.usermarkslist.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItMarkElementBinding
import com.velvaren.empikapp.extension.layoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import com.velvaren.norlenex.design.views.swipereveal.ViewBinderHelper

abstract class BaseUserMarksListRecyclerAdapter<T : SearchItemModel> :
    ListAdapter<T, BaseUserMarksListRecyclerAdapter.ViewHolder>(UserMarksItemDiff()) {

    var contentClickListener: ((SearchItemModel) -> Unit)? = null
    private var actionClickListener: ((SearchItemModel) -> Unit)? = null

    /**
     * Int.MAX_VALUE leaves the title unlimited; a subclass returns a smaller count to clip it.
     */
    open fun getMaxLines(model: T): Int = Int.MAX_VALUE

    abstract fun hasNote(model: T): Boolean

    /**
     * By default this resolves through getUniqueKey to getItemKey, which is the item's itemId.
     */
    open fun getSwipeId(model: T): String = getUniqueKey(model)

    open fun formatTitle(model: T, context: Context): String = getStateText(model, context)

    open fun formatSubtitle(model: T, context: Context): String = getItemTitle(model, context)

    // The names the list subclasses override: each pair falls back to the other name's default.
    open fun getUniqueKey(item: T): String = getItemKey(item)
    open fun getItemKey(item: T): String = item.itemId
    open fun getItemTitle(item: T, context: Context): String = getItemContent(item, context)
    open fun getItemContent(item: T, context: Context): String = ""
    open fun getStateText(item: T, context: Context): String = getStateInfo(item, context)
    open fun getStateInfo(item: T, context: Context): String = ""
    /**
     * getViewType calls the item overload below, which returns 0, so every row reports one type
     * unless either is overridden; onCreateViewHolder inflates the same layout for any type
     * anyway.
     */
    open fun getViewType(item: T): Int = getItemViewType(item)
    open fun getItemViewType(item: T): Int = 0

    override fun getItemViewType(position: Int): Int = getViewType(getItem(position))

    fun setActionClickListener(listener: ((SearchItemModel) -> Unit)?) {
        actionClickListener = listener
    }

    /**
     * One helper is shared by every bound row, so its open-only-one setting applies across the
     * whole list.
     */
    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val model = getItem(position)
            // This runs on each bind, so a recycled swipe layout is attached to the current item's
            // swipe id.
            viewBinderHelper.bind(this.markElementSwipeReveal, getSwipeId(model))
            markElementContent.setOnClickAntiSpam {
                // Listener properties are read at click time, not at bind time, so replacing them
                // later needs no rebind.
                contentClickListener?.invoke(model)
            }
            actions.setOnClickListener { actionClickListener?.invoke(model) }
            // The divider is hidden only on the last row: with three items, positions 0 and 1 show
            // it and position 2 does not.
            markElementDividerView.setVisible(position != itemCount - 1)
            markElementNoteIconView.setVisible(hasNote(model))
            // subtitle gets formatTitle, which defaults to getStateText, and title gets
            // formatSubtitle, which defaults to getItemTitle; both default chains end in an empty
            // string.
            subtitle.text = formatTitle(model, root.context)
            title.text = formatSubtitle(model, root.context)
            title.maxLines = getMaxLines(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItMarkElementBinding.inflate(parent.context.layoutInflater, parent, false))
    }

    class ViewHolder(val binding: ItMarkElementBinding) : RecyclerView.ViewHolder(binding.root)

    class UserMarksItemDiff<T : SearchItemModel> : DiffUtil.ItemCallback<T>() {

        /**
         * Rows are matched by itemId, so an item whose other fields change counts as the same row
         * and is rebound only when areContentsTheSame returns false.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return (oldItem.itemId == newItem.itemId)
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return (oldItem == newItem)
        }
    }
}
