package com.velvaren.norlenex.design.views.chips

import androidx.recyclerview.widget.DiffUtil

/** Chips are the same item when they carry the same type value. */
class Diff<T> : DiffUtil.ItemCallback<SimpleChipModel<T>>() {

    /**
     * Same type means the same chip; content equality then decides whether it is rebound.
     */
    override fun areItemsTheSame(oldItem: SimpleChipModel<T>, newItem: SimpleChipModel<T>) = oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: SimpleChipModel<T>, newItem: SimpleChipModel<T>) = oldItem == newItem
}
