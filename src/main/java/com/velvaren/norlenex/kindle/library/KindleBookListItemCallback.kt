package com.velvaren.norlenex.kindle.library

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.norlenex.kindle.library.model.KindleBookListItem

/** Rows are the same book when they carry the same product id. */
internal class KindleBookListItemCallback : DiffUtil.ItemCallback<KindleBookListItem>() {

    override fun areItemsTheSame(oldItem: KindleBookListItem, newItem: KindleBookListItem) =
        oldItem.bookModel.productId == newItem.bookModel.productId

    /**
     * Compares whole items; any changed field redraws the row, while the product id keeps its
     * place.
     */
    override fun areContentsTheSame(oldItem: KindleBookListItem, newItem: KindleBookListItem) = oldItem == newItem
}
