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
    // Only the cover is compared, so a renamed list with the same cover is not rebound and keeps
    // its old title.
    return oldItem.item?.coverUrl == newItem.item?.coverUrl
  }
}
