/*
 * Keeps one cover URL per list id in the database through the DAO.
 */
package com.velvaren.empikapp.ui.search.data

import com.velvaren.empikapp.data.dao.WishItemCoverDao
import com.velvaren.empikapp.ui.search.data.model.WishItemCoverEntity

class DBWishItemCoverStoreManager(private val wishItemCoverDao: WishItemCoverDao) : IWishItemCoverStoreManager {

    /**
     * Null both when no row exists for the id and when the stored row's cover is null.
     */
    override fun get(listId: String): String? = wishItemCoverDao.getWishItemCover(listId)?.coverUrl

    override fun saveCover(listId: String, coverUrl: String?) =
        wishItemCoverDao.saveWishItemCover(WishItemCoverEntity(listId, coverUrl))

    override fun remove(listId: String) = wishItemCoverDao.deleteWishItemCover(listId)
}
