package com.velvaren.empikapp.ui.search.data

/**
 * The cover picture shown for each of the user's lists, by list id.
 */
interface IWishItemCoverStoreManager {
    /**
     * Null means no cover is known for this list.
     */
    fun get(listId: String): String?

    fun saveCover(listId: String, coverUrl: String?)

    fun remove(listId: String)
}
