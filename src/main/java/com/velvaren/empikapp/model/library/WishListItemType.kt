/*
 * Two wish list entry kinds: a regular item and an add-item entry.
 */
package com.velvaren.empikapp.model.library

enum class WishListItemType {
    ITEM,
    ADD_ITEM
}
