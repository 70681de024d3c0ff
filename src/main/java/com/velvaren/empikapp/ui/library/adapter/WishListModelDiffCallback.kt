package com.velvaren.empikapp.ui.library.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.model.library.WishListItemType
import com.velvaren.empikapp.model.library.WishListModel

class WishListModelDiffCallback : DiffUtil.ItemCallback<WishListModel>() {

  override fun areItemsTheSame(oldItem: WishListModel, newItem: WishListModel): Boolean {
    // Identity is chosen by the new row's type only; an old row of the other type compares its
    // listId or hasItems.
    return when (newItem.type) {
      WishListItemType.ITEM -> {
        oldItem.item?.listId == newItem.item?.listId
      }

      WishListItemType.ADD_ITEM -> {
        // The add tile counts as the same item only while hasItems is unchanged, so toggling it
        // replaces the tile instead of rebinding it.
        oldItem.hasItems == newItem.hasItems
      }
    }
  }

  override fun areContentsTheSame(oldItem: WishListModel, newItem: WishListModel): Boolean {
    // The whole model is compared, and the cover, which its equality leaves out, so a change to
    // the title, the cover or any other detail rebinds the row.
    return oldItem == newItem && oldItem.item?.coverUrl == newItem.item?.coverUrl
  }
}
