package com.velvaren.empikapp.model.library

import com.velvaren.empikapp.model.account.UserListModel

/**
 * A row of the wishlists tab: one of the user's lists, or the tile that adds a list.
 */
data class WishListModel(
    val item: UserListModel? = null,
    val type: WishListItemType = WishListItemType.ITEM,
    val isTopBorderVisible: Boolean = false
) {
    /**
     * For the add tile: whether any list is shown beside it.
     */
    val hasItems: Boolean get() = isTopBorderVisible
}
