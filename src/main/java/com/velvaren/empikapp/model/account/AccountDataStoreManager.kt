package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.data.dao.AccountDataDao
import com.velvaren.empikapp.extension.toAccountDataModel

/**
 * Keeps the account row of each user in the database, keyed by the user id.
 */
class AccountDataStoreManager(private val accountDataDao: AccountDataDao) {

    fun save(accountData: AccountDataEntity) = accountDataDao.saveAccountData(accountData)

    /**
     * The user id is both the lookup key and the value copied into the model.
     */
    fun get(userId: String): AccountDataModel? = accountDataDao.getAccountData(userId).toAccountDataModel(userId)

    fun clear(userId: String) = accountDataDao.deleteAccountData(userId)
}
