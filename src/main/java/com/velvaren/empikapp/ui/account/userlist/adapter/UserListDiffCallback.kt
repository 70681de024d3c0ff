/*
 * Tells DiffUtil how list products compare: the same item by product id, the same content by full
 * equality.
 */
package com.velvaren.empikapp.ui.account.userlist.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.model.account.ListProductModel

class UserListDiffCallback : DiffUtil.ItemCallback<ListProductModel>() {

    override fun areItemsTheSame(oldItem: ListProductModel, newItem: ListProductModel): Boolean =
        oldItem.productId == newItem.productId

    /**
     * Relies on ListProductModel's equals, so a change in any compared field redraws the row.
     */
    override fun areContentsTheSame(oldItem: ListProductModel, newItem: ListProductModel): Boolean =
        oldItem == newItem
}
