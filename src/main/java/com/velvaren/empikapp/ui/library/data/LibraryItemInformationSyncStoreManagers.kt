/*
 * Keeps two per-user records in the app database: whether progress sync has been switched on, and
 * which products still have local progress to send. Each read and write is keyed by the current
 * user's id from UserSession, so one user's choice and pending products are kept apart from
 * another's.
 */
package com.velvaren.empikapp.ui.library.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.common.LibraryInformationSyncRequiredEntity
import com.velvaren.empikapp.model.common.LibraryInformationSyncSetEntity
import com.velvaren.empikapp.model.common.UserSession

/**
 * Whether the user syncs reading and listening progress with the backend. Not set yet counts as
 * off.
 */
interface ILibraryItemInformationSyncSetStoreManager {
    fun isSet(): Boolean

    fun isSyncOn(): Boolean

    fun setSyncOn(enabled: Boolean)
}

/**
 * Products whose local progress still waits to be sent to the backend.
 */
interface ILibraryItemInformationSyncRequiredStoreManager {
    fun isRequired(productId: String): Boolean

    fun setRequired(productId: String, required: Boolean)
}

class DBLibraryItemInformationSyncSetStoreManager(
    private val appDatabase: AppDatabase,
    private val userSession: UserSession
) : ILibraryItemInformationSyncSetStoreManager {

    /**
     * Queries the row again on every call instead of caching it, so isSet and isSyncOn always
     * reflect the latest saved value; null means nothing has been saved for this user yet.
     */
    private fun entity() = appDatabase.getLibraryInformationSyncSetDao().getLibraryInformationSyncSet(userSession.userId.orEmpty())

    override fun isSet() = entity() != null

    override fun isSyncOn() = entity()?.isSyncOn() == true

    override fun setSyncOn(enabled: Boolean) =
        appDatabase.getLibraryInformationSyncSetDao()
            .saveLibraryInformationSyncSet(LibraryInformationSyncSetEntity(enabled, userSession.userId.orEmpty()))
}

class DBLibraryItemInformationSyncRequiredStoreManager(
    private val appDatabase: AppDatabase,
    private val userSession: UserSession
) : ILibraryItemInformationSyncRequiredStoreManager {

    /**
     * Any count above zero means required, so duplicate rows for the same product and user still
     * read as one pending sync.
     */
    override fun isRequired(productId: String) =
        appDatabase.getLibraryInformationSyncRequiredDao().countSyncRequired(productId, userSession.userId.orEmpty()) > 0

    /**
     * true stores a marker row for the product and user, and false deletes by the same two keys,
     * so that pair identifies the marker.
     */
    override fun setRequired(productId: String, required: Boolean) {
        val dao = appDatabase.getLibraryInformationSyncRequiredDao()
        if (required) dao.saveSyncRequired(LibraryInformationSyncRequiredEntity(productId, userSession.userId.orEmpty()))
        else dao.deleteSyncRequired(productId, userSession.userId.orEmpty())
    }
}
